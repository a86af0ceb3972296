/*
 * Maps a font style name to a Typeface loaded through FontProvider from the matching FontRes
 * entry.
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontProvider;
import resources.FontRes;

/**
 * Helper class used to load {@link Typeface} files for Android view layouts.
 */

public class TypefaceLoader {

    /**
     * Uses FontRes.swap, the same font returned for the name "defaultSwap".
     */
    public static  Typeface loadDefaultTypeface(Context context) {
        return FontProvider.loadFont(context, FontRes.swap);
    }

    public static Typeface loadTypeface(Context context, String typefaceName) {
        // A null typefaceName makes the String switch throw NullPointerException. An empty name
        // and any unknown name both give the regular font.
        switch (typefaceName) {
            case "defaultLight":
                return FontProvider.loadFont(context, FontRes.light);
            case "defaultSemiBold":
                return FontProvider.loadFont(context, FontRes.semiBold);
            case "defaultItalic":
                return FontProvider.loadFont(context, FontRes.italic);
            case "defaultLightItalic":
                return FontProvider.loadFont(context, FontRes.lightItalic);
            case "defaultBold":
                return FontProvider.loadFont(context, FontRes.bold);
            case "defaultSwap":
                return loadDefaultTypeface(context);
            case "":
                return FontProvider.loadFont(context, FontRes.regular);
            default:
                return FontProvider.loadFont(context, FontRes.regular);
        }
    }
}
