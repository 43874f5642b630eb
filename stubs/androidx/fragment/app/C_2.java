// Stand-in for androidx.fragment's launched-fragment record (outside code, not served).
package androidx.fragment.app;

public class C_2 {
    // The requesting fragment's who.
    public final String a;

    public C_2(String who) {
        this.a = who;
    }
}
