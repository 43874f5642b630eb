// Stand-in for the User Messaging Platform's internal entry point (outside code, not served).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import consent.ConsentInformation;

public final class zza {
    public static zza zza(Context context) {
        return new zza();
    }

    public ConsentInformation zzb() {
        return new ConsentInformation();
    }
}
