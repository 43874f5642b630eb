// Stand-in for the caller context holding a callable's result target (outside code, not served).
package async;

public final class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
