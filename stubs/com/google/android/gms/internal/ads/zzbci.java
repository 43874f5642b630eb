// Stand-in for the Mobile Ads flag list (outside code, not served).
package com.google.android.gms.internal.ads;

public class zzbci {
    // Retry the signal web view's initialization after a failure.
    public static final zzbbz zzjN = new zzbbz(Boolean.TRUE);
    // Most retries of that initialization.
    public static final zzbbz zzjO = new zzbbz(3);
}
