/*
 * Holds three int string resource ids used by the crop screen, assigned once in the static
 * initializer below.
 */
package com.soundcloud.android.crop;

public final class CropStringIds {
  public static final int crop__done;
  public static final int crop__cancel;
  public static final int crop__pick_error;

  static {
    crop__done = 2131952071;
    crop__cancel = 2131952072;
    crop__pick_error = 2131952073;
  }
}
