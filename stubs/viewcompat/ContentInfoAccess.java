// Stand-in for androidx.core's ContentInfoCompat.Compat interface (outside code, not served).
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();
}
