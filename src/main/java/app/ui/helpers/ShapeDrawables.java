package app.ui.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import app.share.ViewUtils;
import res.DimenRes;

/**
 * Static utility methods for creating {@link GradientDrawable}, typically used to draw view
 * rounded corners, colored backgrounds...
 */
public class ShapeDrawables {

    /**
     * Create a rounded drawable with a given color outline.
     * @param filledColor The color used to fill the shape. If "filled" parameter is true and this
     *                   color is 0, a translucent version of the outline color is used instead.
     */
    public static GradientDrawable createOutlineDrawable(Context context,
                                                         int ringColor,
                                                         boolean filled,
                                                         int filledColor) {
        Resources res = context.getResources();
        GradientDrawable shape = new GradientDrawable();
        // The fill set here is always replaced by the setColor call below, so only stroke and
        // corner radius from these lines reach the result.
        shape.setColor(androidx.core.content.ContextCompat.getColor(context, app.errors.ColorRes.outlineBackground));
        shape.setStroke((int) res.getDimension(DimenRes.outlineStrokeWidth), ringColor);
        shape.setCornerRadius((int) res.getDimension(DimenRes.cornerRadius));
        // Only a filled shape with no explicit fill color derives one from the ring color.
        if (filled && filledColor == 0) {
            // Alpha 70 of 255 gives roughly 27% opacity while keeping the ring's RGB, e.g. opaque
            // red 0xFFFF0000 becomes 0x46FF0000.
            filledColor = Color.argb(70, Color.red(ringColor),
                                        Color.green(ringColor),
                                        Color.blue(ringColor));
        }
        // When not filled, the caller's filledColor is used as is; 0 means fully transparent.
        shape.setColor(filledColor);
        return shape;
    }

    /**
     * Create a {@link GradientDrawable} rectangle with rounded edge.
     */
    public static GradientDrawable createRoundedDrawable(Context context, int ringColor) {
        Resources res = context.getResources();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius((int) res.getDimension(DimenRes.cornerRadius));
        shape.setColor(ringColor);
        return shape;
    }

    /**
     * Build and return a state list drawable that represents a rounded rectangle outlined with
     * the given color. When pressed, the outlined drawable is built as filled.
     * @param color The color to be used
     * @return State list drawable
     */
    public static Drawable createStrokedSelector(Context context, int color,
                                                 int filledColor) {
        // Both drawables share outline and corner radius; only the fill differs between idle and
        // pressed.
        GradientDrawable idle = createOutlineDrawable(context, color,false,
                filledColor);
        GradientDrawable selected = createOutlineDrawable(context, color, true,
                filledColor);

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable picks the first matching state set, so the pressed entry must come
        // before the enabled one or the pressed look never shows.
        drawable.addState(new int[]{ android.R.attr.state_pressed }, selected);
        drawable.addState(new int[]{ android.R.attr.state_enabled }, idle);

        return drawable;
    }

    /**
     * Build and return a state list drawable that represents a filled rounded rectangle.
     * When pressed the filled color it's darkened.
     * @param color The color to be used
     * @return State list drawable
     */
    public static Drawable createSelector(Context context, int color) {
        GradientDrawable idle = createRoundedDrawable(context, color);
        GradientDrawable selected = createRoundedDrawable(context,
                ViewUtils.darkenColor(color));

        StateListDrawable drawable = new StateListDrawable();
        // Order matters here too: pressed is listed first so it wins over enabled.
        drawable.addState(new int[] { android.R.attr.state_pressed }, selected);
        drawable.addState(new int[] { android.R.attr.state_enabled }, idle);

        return drawable;
    }
}
