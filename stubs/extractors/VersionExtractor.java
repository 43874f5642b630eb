// Stand-in for the Firebase library version extractor (outside code, not served).
package extractors;

import android.content.Context;

public interface VersionExtractor {
    String extract(Context context);
}
