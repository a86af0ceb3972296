/*
 * Maps each use to a font resource: regular text gets the regular font and dialog titles get the
 * semi-bold one.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Font resources by their use.
 */
public final class FontIds {

    public static final int defaultFont = R.font.font_regular;
    public static final int dialogTitle = R.font.font_semi_bold;

    private FontIds() {
    }
}
