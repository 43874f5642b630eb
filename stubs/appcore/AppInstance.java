// Stand-in for FirebaseApp: its name and current access token (outside code, not served).
package appcore;

public final class AppInstance {
    public final String name;
    public String token;

    public AppInstance(String name) {
        this.name = name;
    }
}
