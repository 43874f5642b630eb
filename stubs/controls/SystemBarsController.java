// Stand-in for androidx WindowInsetsControllerCompat.Impl (hides the system bars).
package controls;

public abstract class SystemBarsController {
    public abstract void hideSystemBars();

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public abstract void setImmersiveBehavior();
}
