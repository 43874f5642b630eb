// Stand-in for a library's state-change listener interface (outside code, not served).
package signal;

public interface StateListener {
    void onStateChanged();
}
