// Stand-in for a dependency-injection instance factory interface (outside code, not served).
package inject;

public interface InstanceFactory {
    Object create();
}
