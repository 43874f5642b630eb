// Stand-in for androidx.fragment's Fragment, its permission result callback (outside code, not served).
package androidx.fragment.app;

public class Fragment {
    /** Does nothing unless a fragment overrides it. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
