// Stand-in for the Firebase Realtime Database path type (outside code, not served).
package dbcore;

import java.util.Arrays;

import dbnode.Key;

public class Path {
    public final String[] keys;

    /** "a/b", "/a/b/" and "a//b" are the same path; "" and "/" are the root. */
    public Path(String path) {
        this(Arrays.stream(path.split("/")).filter(key -> !key.isEmpty()).toArray(String[]::new));
    }

    Path(String[] keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.length == 0;
    }

    public Path child(Path child) {
        String[] all = Arrays.copyOf(keys, keys.length + child.keys.length);
        System.arraycopy(child.keys, 0, all, keys.length, child.keys.length);
        return new Path(all);
    }

    public Key lastKey() {
        return isEmpty() ? null : new Key(keys[keys.length - 1]);
    }

    /** True when one path is the other or lies under it. */
    public boolean overlaps(Path other) {
        for (int i = 0; i < Math.min(keys.length, other.keys.length); i++) {
            if (!keys[i].equals(other.keys[i])) return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
