/*
 * Small view and color helpers; darkenColor scales each RGB channel by darkenFactor through
 * scaleColor and keeps alpha.
 */
package app.share;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;

public class ViewUtils {
    public static void tintIndeterminate(ProgressBar progressBar, @ColorInt int color) {
        // MULTIPLY multiplies the drawable's pixels by the color, tinting the indeterminate
        // animation.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public static void setBackgroundIfPresent(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static int darkenColor(int color) {
        return scaleColor(color, darkenFactor);
    }

    public static int scaleColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Channels are truncated toward zero, e.g. red 200 at factor 0.7 becomes 140; only the
        // lower bound is clamped, so factors are expected between 0 and 1.
        return Color.argb(a,
                Math.max((int) (r * factor), 0),
                Math.max((int) (g * factor), 0),
                Math.max((int) (b * factor), 0));
    }

    /**
     * Public and mutable; changing it affects every later darkenColor call.
     */
    public static float darkenFactor = 0.7f;
}
