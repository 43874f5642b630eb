// Stand-in for Material's SnackbarManager.Callback (what the manager tells a bar to do).
package bar;

public interface BarCallback {
    void show();

    void dismiss(int event);
}
