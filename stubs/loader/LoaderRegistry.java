// Stand-in for Glide's MultiModelLoaderFactory (outside code, not served).
package loader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoaderRegistry {
    // Factories by [model class, data class].
    public final Map<List<Class<?>>, LoaderFactory> factories = new HashMap<>();

    public Loader get(Class<?> model, Class<?> data) {
        // An unregistered pair gives a NullPointerException here, unlike Glide's own no-loader
        // exception.
        return factories.get(List.of(model, data)).build(this);
    }
}
