package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Theme colors and drawables by their role; the night resources give the dark theme ones.
 */
public final class ThemeAttrs {

    public static final int ai_recommendation = R.color.ai_recommendation;
    public static final int backgroundColor = R.color.background_color;
    public static final int borderlessBackground = R.drawable.borderless_background;
    public static final int linkColor = R.color.link_color;
    public static final int primaryColor = R.color.primary_color;
    public static final int secondaryColor = R.color.secondary_color;
    public static final int textColor = R.color.text_color;

    private ThemeAttrs() {
    }
}
