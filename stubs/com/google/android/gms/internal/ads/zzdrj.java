// Stand-in for the Mobile Ads event logger (outside code, not served).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class zzdrj {
    // Each logged event: "action" and its parameters.
    public final List<Map<String, String>> events = new ArrayList<>();
}
