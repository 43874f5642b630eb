// Stand-in for androidx.fragment's state-change callback interface (outside code, not served).
package androidx.fragment.app;

public interface Q_2 {
    void a();
}
