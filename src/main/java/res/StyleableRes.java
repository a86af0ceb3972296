/*
 * Copies the button label view's styleable array and the indices of its picto, label and colour
 * attributes. The indices are valid only in a TypedArray obtained with that array.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Styleable attributes of the legacy views.
 */
public final class StyleableRes {

    public static final int[] ButtonLabelView = R.styleable.ButtonLabelView;
    public static final int ButtonLabelView_picto = R.styleable.ButtonLabelView_picto;
    public static final int ButtonLabelView_label = R.styleable.ButtonLabelView_label;
    public static final int ButtonLabelView_color = R.styleable.ButtonLabelView_color;

    private StyleableRes() {
    }
}
