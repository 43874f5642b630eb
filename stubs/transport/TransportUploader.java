// Stand-in for the transport runtime's uploader type (outside code, not served).
package transport;

public interface TransportUploader {
}
