// Stand-in for Play services Preconditions (outside code, not served).
package com.google.android.gms.common.internal;

import java.util.Objects;

public final class H_2 {
    public static Object i(Object reference) {
        return Objects.requireNonNull(reference, "null reference");
    }
}
