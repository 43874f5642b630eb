// Stand-in for the Firebase Realtime Database reference (outside code, not served).
package database;

import dbcore.Path;
import dbcore.Repo;

public class DbReference {
    public final Repo repo;
    public final Path path;

    public DbReference(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /** Single value: the listener hears the value here once, on the main looper. */
    public void addListener(ValueListener listener) {
        repo.post(path, listener);
    }

    /** The listener hears the value now and after every write that touches it, until stopped. */
    public void addValueListener(ValueListener listener) {
        repo.listen(path, listener);
    }
}
