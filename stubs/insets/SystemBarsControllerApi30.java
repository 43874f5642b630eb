// Stand-in for androidx WindowInsetsControllerCompat.Impl30 (the platform WindowInsetsController).
package insets;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import controls.SystemBarsController;

import keyboard.KeyboardController;

public class SystemBarsControllerApi30 extends SystemBarsController {
    public final WindowInsetsController controller;
    public final KeyboardController keyboard;
    public Window window;

    public SystemBarsControllerApi30(WindowInsetsController controller, KeyboardController keyboard) {
        this.controller = controller;
        this.keyboard = keyboard;
    }

    @Override
    public void hideSystemBars() {
        controller.hide(WindowInsets.Type.systemBars());
    }

    /**
     * The behavior is fixed to transient bars on swipe, while androidx setSystemBarsBehavior takes
     * it as an argument.
     */
    @Override
    public void setImmersiveBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
