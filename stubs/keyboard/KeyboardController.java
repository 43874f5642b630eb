// Stand-in for androidx SoftwareKeyboardControllerCompat (the view the keyboard belongs to).
package keyboard;

import android.view.View;

public class KeyboardController {
    public final View view;

    public KeyboardController(View view) {
        this.view = view;
    }
}
