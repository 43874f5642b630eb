// Stand-in for the androidx font-loaded callback (outside code, not served).
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontLoaded(Typeface typeface);
}
