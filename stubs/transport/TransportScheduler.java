// Stand-in for the transport runtime's work scheduler type (outside code, not served).
package transport;

public interface TransportScheduler {
}
