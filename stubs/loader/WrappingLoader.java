// Stand-in for a Glide model loader that wraps its factory (outside code, not served).
package loader;

import app.holder.TypedHolder;

public class WrappingLoader implements Loader {
    public final TypedHolder factory;

    public WrappingLoader(TypedHolder factory) {
        this.factory = factory;
    }
}
