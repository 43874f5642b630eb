// Stand-in for the Firebase internal token result (outside code, not served).
package results;

public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
