package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import content.ContextResources;

/**
 * A compatibility class for {@link Context} methods.
 */
public final class zao extends ContextResources {

  /**
   * Calls {@link Context#registerReceiver(BroadcastReceiver, IntentFilter, int)} when
   * {@link zan#zaa()} holds, passing the exported flag; otherwise calls
   * {@link Context#registerReceiver(BroadcastReceiver, IntentFilter)}.
   *
   * @see Context#registerReceiver(BroadcastReceiver, IntentFilter)
   * @return The first sticky intent found that matches {@code filter}, or {@code null} if there
   *     isn't one.
   */
  @Deprecated
  public static Intent zaa(
      Context context, BroadcastReceiver broadcastReceiver, IntentFilter filter) {
    // On the branch taken here the exported flag is always RECEIVER_EXPORTED, because the inner
    // check repeats the outer one.
    if (zan.zaa()) {
      return context.registerReceiver(
          broadcastReceiver,
          filter,
          zan.zaa() ? Context.RECEIVER_EXPORTED : 0);
    } else {
      // The two-argument overload sets no export flag, so the platform default for that release
      // applies.
      return context.registerReceiver(broadcastReceiver, filter);
    }
  }
}
