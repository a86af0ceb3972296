package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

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

    static void setTypeface(Typeface value) {
        typeface = value;
    }

    static void setTextColor(int color) {
        textColor = color;
    }

    static void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
    }

    static Bitmap decode(InputStream input, String url) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        if (bitmap == null) {
            throw new IOException("Can't decode the image at " + url);
        }
        return bitmap;
    }

}
