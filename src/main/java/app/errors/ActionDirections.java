/*
 * Keeps R.color ids as int constants under role names; each goes through getColor before it is
 * drawn, and the private constructor stops instances.
 */
package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of input states, switches and status icons.
 */
public final class ActionDirections {

    public static final int limitColor = R.color.limit_color;
    public static final int errorColor = R.color.validable_widgets_error_color;
    public static final int uncheckedColor = R.color.unchecked_color;
    public static final int switchThumbUnchecked = R.color.switch_thumb_unchecked;
    public static final int switchTrackUnchecked = R.color.switch_track_unchecked;
    public static final int neutralColorRes = R.color.status_neutral;
    /**
     * Holds the same id as ThemeAttrs.primaryColor, so both change together.
     */
    public static final int defaultColorRes = R.color.primary_color;

    private ActionDirections() {
    }
}
