// Stand-in for the Mobile Ads flag type (outside code, not served).
package com.google.android.gms.internal.ads;

public class zzbbz {
    public final Object defaultValue;

    public zzbbz(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
