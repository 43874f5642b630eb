package com.google.android.gms.internal.base;

import android.os.Build;

/**
 * Platform version check: true on API 33 and later, where Context.RECEIVER_EXPORTED exists.
 */
public final class zan {

  /**
   * Equal to 33 counts, so Android 13 itself returns true.
   */
  public static boolean zaa() {
    return Build.VERSION.SDK_INT >= 33;
  }
}
