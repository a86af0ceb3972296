package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Font resources by their role.
 */
public final class FontFamily {

    public static final int DEFAULT = R.font.font_regular;

    private FontFamily() {
    }
}
