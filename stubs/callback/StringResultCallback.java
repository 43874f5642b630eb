// Stand-in for a library's string result callback interface (outside code, not served).
package callback;

public interface StringResultCallback {
    void setResult2(String result);

    void setException2(String message);
}
