// Stand-in for androidx WindowInsetsControllerCompat.Impl26 (hides bars as Impl20 does).
package insets;

import android.view.Window;

import keyboard.KeyboardController;

public class SystemBarsControllerApi26 extends SystemBarsControllerLegacy {
    public SystemBarsControllerApi26(Window window, KeyboardController keyboard) {
        super(window, keyboard);
    }
}
