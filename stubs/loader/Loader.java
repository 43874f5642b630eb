// Stand-in for Glide's ModelLoader type (outside code, not served).
package loader;

public interface Loader {
}
