// Stand-in for the Mobile Ads overlay-closed listener interface (outside code, not served).
package com.google.android.gms.internal.ads;

public interface zzcgb {
    void zza(boolean flag, int code, String text, String extra);
}
