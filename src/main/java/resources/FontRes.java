/*
 * Holds font resource ids by style, for loading typefaces.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * The app's fonts by style (TypefaceLoader).
 */
public final class FontRes {
    public static final int regular = R.font.font_regular;
    /**
     * Same resource as regular, so both names load the same typeface.
     */
    public static final int swap = R.font.font_regular;
    public static final int light = R.font.font_light;
    public static final int semiBold = R.font.font_semi_bold;
    public static final int bold = R.font.font_bold;
    public static final int italic = R.font.font_italic;
    public static final int lightItalic = R.font.font_light_italic;

    private FontRes() {
    }
}
