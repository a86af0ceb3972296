/*
 * Copies the drawable ids of the person placeholder, the rounded input background and the
 * click-button background. The private constructor blocks instantiation.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Drawables of the person views.
 */
public final class DrawableIds {

    public static final int personPlaceholder = R.drawable.avatar_placeholder;
    public static final int input_rounded_background = R.drawable.input_rounded_background;
    public static final int click_button_background = R.drawable.click_button_background;

    private DrawableIds() {
    }
}
