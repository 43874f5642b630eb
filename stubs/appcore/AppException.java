// Stand-in for FirebaseException (outside code, not served).
package appcore;

public class AppException extends Exception {
}
