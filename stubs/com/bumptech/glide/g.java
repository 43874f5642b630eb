// Stand-in for Glide's Options (outside code, not served).
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public class g {
    public final Map<Object, Object> a = new HashMap<>();
}
