package styles;

import com.dravono.apps.android.ecomondo.R;

/**
 * The theme of the meeting participant's bottom sheet.
 */
public final class ThemeStyles {
    public static final int theme = R.style.defaultTheme;

    private ThemeStyles() {
    }
}
