// Stand-in for androidx ContextCompat (colours and drawables from a context's resources).
package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextResources {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
