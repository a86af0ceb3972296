/*
 * Holds an array of attribute ids for CropImageView, plus four constants that are indexes into
 * that array. Each index must match its attribute's position in the array. Reordering the entries
 * without updating the indexes would make styled attribute lookups read the wrong values.
 */
package com.soundcloud.android.crop;

public final class CropStyleableIds {
  public static final int[] CropImageView;
  public static final int CropImageView_android_scaleType;
  public static final int CropImageView_civ_border_color;
  public static final int CropImageView_civ_border_width;
  public static final int CropImageView_civ_guide_color;

  static {
    CropImageView_android_scaleType = 0;
    CropImageView_civ_border_color = 1;
    CropImageView_civ_border_width = 2;
    CropImageView_civ_guide_color = 3;

    CropImageView = new int[] {
        2130969101,
        2130969624,
        2130969630,
        2130969634
      };
  }
}
