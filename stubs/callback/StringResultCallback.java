// Stand-in for a library's string result callback interface (outside code, not served).
package callback;

public interface StringResultCallback {
    void setResult(String result);

    void setException(String message);
}
