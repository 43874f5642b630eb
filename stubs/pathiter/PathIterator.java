// Stand-in for the Firebase Realtime Database path iterator (outside code, not served).
package pathiter;

import java.util.Iterator;

import dbcore.Path;
import dbnode.Key;

public class PathIterator implements Iterator<Key> {
    final Path path;
    int index;

    public PathIterator(Path path) {
        this.path = path;
    }

    @Override
    public boolean hasNext() {
        return index < path.keys.length;
    }

    @Override
    public Key next() {
        return new Key(path.keys[index++]);
    }
}
