// Stand-in for the Mobile Ads ad web view interface (outside code, not served).
package com.google.android.gms.internal.ads;

public interface zzcel {
    // Told that the overlay over it has closed.
    void zzaa();
}
