// Stand-in for the Firebase Messaging token request (outside code, not served).
package messaging;

public interface TokenRequest {
    Object execute() throws Exception;
}
