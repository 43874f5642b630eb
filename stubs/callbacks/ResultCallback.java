// Stand-in for the Firebase Auth token request callback (outside code, not served).
package callbacks;

public interface ResultCallback {
    void onResult(String token);

    void onError(String message);
}
