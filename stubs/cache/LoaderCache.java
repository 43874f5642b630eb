// Stand-in for Glide's model cache of a loader (outside code, not served).
package cache;

public class LoaderCache {
    public final int maxSize;

    public LoaderCache(int maxSize) {
        this.maxSize = maxSize;
    }
}
