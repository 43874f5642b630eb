// Stand-in for a transport runtime dependency type (outside code, not served).
package transportdeps;

public interface TransportDependency {
}
