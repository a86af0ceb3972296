/*
 * Holds the layout ids to pass to an inflater or to setContentView: the animated SVG dialog, the
 * rounded input, the button label and click button views, the dialog buttons and the onboarding
 * activity. The class itself cannot be instantiated.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Layouts of the animated SVG dialog and the legacy views.
 */
public final class LayoutRes {

    public static final int animatedSvgDialog = R.layout.dialog_animated_svg;
    public static final int view_input_rounded_corner = R.layout.view_input_rounded_corner;
    public static final int view_button_label = R.layout.view_button_label;
    public static final int view_click_button = R.layout.view_click_button;
    public static final int dialogButtons = R.layout.dialog_buttons;
    public static final int activity_onboarding = R.layout.activity_onboarding;

    private LayoutRes() {
    }
}
