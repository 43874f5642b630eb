// Stand-in for a Glide model loader built from a configuration (outside code, not served).
package loader;

public class ConfiguredLoader implements Loader {
    public final LoaderConfig config;
    public final int kind;

    public ConfiguredLoader(LoaderConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
