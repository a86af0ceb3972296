package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Theme colors by their role.
 */
public final class ThemeColors {

    public static final int ON_COLOR = R.color.on_color;

    private ThemeColors() {
    }
}
