package com.quadarix.mapssdk;

import android.graphics.Typeface;

/**
 * Bitmap helpers of the SDK: the label style (typeface, text colour, shadow) that rendered labels
 * use; a colour of 0 and a null typeface keep the renderer's defaults.
 */
final class BitmapUtils {
    private static Typeface typeface;
    private static int textColor;
    private static boolean shadowEnabled;

    private BitmapUtils() {
    }

    static boolean isShadowEnabled() {
        return shadowEnabled;
    }

    static Typeface getTypeface() {
        return typeface;
    }

    static int getTextColor() {
        return textColor;
    }
}
