package com.google.android.gms.internal.base;

import collection.SizedMap;

/**
 * A {@link SizedMap} created with a size of 10.
 */
public final class zam extends SizedMap {

  /**
   * The capacity is fixed at 10 for every instance; callers cannot choose another size.
   */
  public zam() {
    super(10);
  }
}
