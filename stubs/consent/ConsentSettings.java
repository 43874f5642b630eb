// Stand-in for the User Messaging Platform debug settings (outside code, not served).
package consent;

public final class ConsentSettings {
    public final int value;
    public boolean enabled;

    public ConsentSettings(int value) {
        this.value = value;
    }
}
