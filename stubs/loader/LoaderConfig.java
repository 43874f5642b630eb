// Stand-in for a Glide model loader's configuration (outside code, not served).
package loader;

public class LoaderConfig {
    public final int value;

    public LoaderConfig(int value) {
        this.value = value;
    }
}
