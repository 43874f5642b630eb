// Stand-in for the Mobile Ads flag settings (outside code, not served).
package adsconfig;

import com.google.android.gms.internal.ads.zzbbz;

public class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();
    public final Flags flags = new Flags();

    public static class Flags {
        // No flag server here: each flag has its default value.
        public Object zzb(zzbbz flag) {
            return flag.defaultValue;
        }
    }
}
