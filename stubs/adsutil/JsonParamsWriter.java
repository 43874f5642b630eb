// Stand-in for the Mobile Ads request-params writer interface (outside code, not served).
package adsutil;

import android.util.JsonWriter;
import java.io.IOException;

public interface JsonParamsWriter {
    void writeParams(JsonWriter writer) throws IOException;
}
