// Stand-in for androidx.fragment's launched-fragment record (outside code, not served).
package androidx.fragment.app;

public class C_2 {
    // The requesting fragment's who and its request code.
    public final String a;
    public final int b;

    public C_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
