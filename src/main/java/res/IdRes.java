/*
 * Copies view id resources as constants, in groups for the animated SVG dialog, the input, button
 * and dialog-button views, and the onboarding pages. Each constant holds the same int as the R.id
 * field it copies, so a view found with one name is found with the other.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * View ids of the animated SVG dialog and the legacy views.
 */
public final class IdRes {

    /**
     * Ids of the animated SVG dialog's views, from its dismiss button through its container.
     */
    public static final int dismissButton = R.id.dismissButton;
    public static final int content = R.id.content;
    public static final int animatedSvgView = R.id.animatedSvgView;
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;
    public static final int container = R.id.container;
    /**
     * Label and field of the rounded-corner input view.
     */
    public static final int input_label = R.id.input_label;
    public static final int input_field = R.id.input_field;
    /**
     * Parts of the button label view: its picto, label and count, then its progress indicator.
     */
    public static final int picto_container = R.id.picto_container;
    public static final int label_container = R.id.label_container;
    public static final int label = R.id.label;
    public static final int label_count = R.id.label_count;
    public static final int picto = R.id.picto;
    public static final int button_label_progress = R.id.button_label_progress;
    /**
     * Root, container and progress indicator of the click button view.
     */
    public static final int click_button_root = R.id.click_button_root;
    public static final int click_button_container = R.id.click_button_container;
    public static final int click_button_progress = R.id.click_button_progress;
    /**
     * The dialog button bar with its positive, negative and two neutral buttons.
     */
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int positiveButton = R.id.positiveButton;
    public static final int negativeButton = R.id.negativeButton;
    public static final int neutralButton1 = R.id.neutralButton1;
    public static final int neutralButton2 = R.id.neutralButton2;
    // the sign-up pages (legacy.phone.OnboardingActivity)
    public static final int animation_view = R.id.animation_view;
    public static final int onboarding_loading_animation = R.id.onboarding_loading_animation;
    public static final int loading_container = R.id.loading_container;
    public static final int onboarding_pager = R.id.onboarding_pager;
    public static final int screen_next_button = R.id.screen_next_button;
    public static final int screen_skip_button = R.id.screen_skip_button;

    private IdRes() {
    }
}
