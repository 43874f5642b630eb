// Stand-in for androidx WindowInsetsControllerCompat.Impl20 (system UI visibility flags).
package insets;

import android.view.View;
import android.view.Window;

import controls.SystemBarsController;

import keyboard.KeyboardController;

public class SystemBarsControllerLegacy extends SystemBarsController {
    public final Window window;
    public final KeyboardController keyboard;

    public SystemBarsControllerLegacy(Window window, KeyboardController keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public void hideSystemBars() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The behavior is fixed to sticky immersive, while androidx setSystemBarsBehavior takes the
     * behavior as an argument.
     */
    @Override
    public void setImmersiveBehavior() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE)
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
