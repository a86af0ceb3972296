package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * View ids of the animated SVG dialog and the legacy views.
 */
public final class IdRes {

    public static final int dismissButton = R.id.dismissButton;
    public static final int content = R.id.content;
    public static final int animatedSvgView = R.id.animatedSvgView;
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;
    public static final int container = R.id.container;
    public static final int input_label = R.id.input_label;
    public static final int input_field = R.id.input_field;
    public static final int picto_container = R.id.picto_container;
    public static final int label_container = R.id.label_container;
    public static final int label = R.id.label;
    public static final int label_count = R.id.label_count;
    public static final int picto = R.id.picto;
    public static final int button_label_progress = R.id.button_label_progress;
    public static final int click_button_root = R.id.click_button_root;
    public static final int click_button_container = R.id.click_button_container;
    public static final int click_button_progress = R.id.click_button_progress;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int positiveButton = R.id.positiveButton;
    public static final int negativeButton = R.id.negativeButton;
    public static final int neutralButton1 = R.id.neutralButton1;
    public static final int neutralButton2 = R.id.neutralButton2;

    private IdRes() {
    }
}
