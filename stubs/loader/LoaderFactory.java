// Stand-in for Glide's ModelLoaderFactory interface (outside code, not served).
package loader;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
