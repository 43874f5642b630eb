// Stand-in for the transport runtime's database function interface (outside code, not served).
package eventstore;

public interface DbFunction {
    Object apply(Object input);
}
