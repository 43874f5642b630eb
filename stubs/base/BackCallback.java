// Stand-in for androidx OnBackPressedCallback.
package base;

public abstract class BackCallback {
    public boolean enabled = true;

    public abstract void handleOnBackPressed();
}
