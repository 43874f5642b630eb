// Stand-in for Material's accessibility timeout helper (recommended time a long message bar stays).
package com.google.android.gms.internal.ads;

import android.view.accessibility.AccessibilityManager;

public class e_2 {
    public static int b(AccessibilityManager manager) {
        return manager.getRecommendedTimeoutMillis(2750, AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
