// Stand-in for the Firebase id-token listener (outside code, not served).
package tokens;

public interface TokenListener {
    void onToken(String token);
}
