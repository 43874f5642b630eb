// Stand-in for the Mobile Ads future callback interface (outside code, not served).
package com.google.android.gms.internal.ads;

public interface zzgbo {
    void zza(Throwable error);

    void zzb(Object result);
}
