package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Theme attributes of the app's own widgets.
 */
public final class AttrIds {

    public static final int swapRatingBarStyle = R.attr.swapRatingBarStyle;
    public static final int button_color = R.attr.button_color;

    private AttrIds() {
    }
}
