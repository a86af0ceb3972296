/*
 * Holds resource ids, not pixel sizes, for the outline stroke, the corner radius and the button
 * paddings. Callers resolve them through Resources, and the class cannot be instantiated.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Dimensions of outlined shapes and buttons.
 */
public final class DimenRes {

    public static final int outlineStrokeWidth = R.dimen.outline_stroke_width;
    public static final int cornerRadius = R.dimen.corner_radius;
    public static final int button_padding_horizontal = R.dimen.button_padding_horizontal;
    public static final int button_padding_vertical = R.dimen.button_padding_vertical;

    private DimenRes() {
    }
}
