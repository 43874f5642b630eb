// Stand-in for Glide's Preconditions (outside code, not served).
package com.bumptech.glide;

public class d_2 {
    public static <T> T c(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
