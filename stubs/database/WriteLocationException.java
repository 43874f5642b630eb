// Stand-in for the Firebase Realtime Database exception (outside code, not served).
package database;

public class WriteLocationException extends RuntimeException {
    public WriteLocationException(String message) {
        super(message);
    }
}
