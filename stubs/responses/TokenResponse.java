// Stand-in for the Firebase Auth token response (outside code, not served).
package responses;

public final class TokenResponse {
    public final String token;

    public TokenResponse(String token) {
        this.token = token;
    }
}
