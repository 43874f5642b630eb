// Stand-in for Glide's HTTP URL model loader (outside code, not served).
package httploader;

import cache.LoaderCache;
import loader.Loader;

public class HttpLoader implements Loader {
    public final LoaderCache cache;

    public HttpLoader(LoaderCache cache) {
        this.cache = cache;
    }
}
