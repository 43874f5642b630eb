// Stand-in for the Mobile Ads event (CSI) reporter (outside code, not served).
package adsevents;

import android.util.Pair;
import com.google.android.gms.internal.ads.zzdrj;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventReporter {
    public static void report(zzdrj logger, String action, Pair[] params) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("action", action);
        for (Pair p : params) {
            event.put((String) p.first, (String) p.second);
        }
        logger.events.add(event);
    }
}
