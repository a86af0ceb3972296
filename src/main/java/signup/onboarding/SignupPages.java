/*
 * Builds the pages of the sign-up flow: createPageView inflates the shared page layout, and
 * bindPage fills it with the card for one step. createCard maps a step number to a card, and the
 * form and animation helpers build the two common kinds, wiring their buttons to the activity's
 * methods. Any step not matched in the switch, such as 4, 6 or 10, falls to the default photo
 * card.
 */
package signup.onboarding;

import android.content.res.ColorStateList;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.dravono.apps.legacy.phone.SignupOnboardingActivity;

import res.R;

/**
 * The pages of the sign-up (legacy.phone.SignupOnboardingActivity), one card for each step that
 * the activity adds: 0 welcome, 1 email, 2 a new account's password, 3 the password of a signed-in
 * account, 5 a password that has to be changed (a reset link), 7 the inbox check, 8 the event's
 * profile (ContactsCard), 9 name and job (NameJobCard), 10 the photo. A card's own action label
 * and listener show on the page's button.
 */
public final class SignupPages {

    private SignupPages() {
    }

    /**
     * The view is not attached to the container here, so the caller adds it.
     */
    public static View createPageView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_onboarding_page, container, false);
    }

    /**
     * The host must be a SignupOnboardingActivity or the cast throws; the card is added to its
     * container before bind runs.
     */
    public static void bindPage(View page, int step, FragmentActivity host) {
        BaseOnboardingCard card = createCard(step, (SignupOnboardingActivity) host);
        ((ViewGroup) page.findViewById(R.id.card_container)).addView(card);
        card.bind();
        Button action = page.findViewById(R.id.card_action);
        // The page button is set up and shown only when the card has a listener, using the card's
        // own label and color.
        if (card.actionListener != null) {
            action.setText(card.actionLabel);
            action.setOnClickListener(card.actionListener);
            action.setBackgroundTintList(ColorStateList.valueOf(card.buttonColor));
            action.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Step 1 prefills the stored email, saves the entered one and logs in with step 1; step 2
     * signs up with the stored email; step 3 only stores the password; step 5 requests a reset for
     * the entered email; step 7 logs in again with step 7.
     */
    static BaseOnboardingCard createCard(int step, SignupOnboardingActivity activity) {
        switch (step) {
            case 0:
                return animation(activity, R.string.signup_welcome_title, R.string.app_get_started,
                        view -> activity.goToStep(1));
            case 1:
                return form(activity, activity.getString(R.string.signup_email_title), R.string.common_email,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null, activity.getEmail(),
                        value -> {
                            activity.setEmail(value);
                            activity.loginWithEmail(1, value);
                        });
            case 2:
                return form(activity, activity.getString(R.string.signup_create_password_title), R.string.common_password,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        activity.getString(R.string.signup_password_help), null,
                        value -> activity.signUp(activity.getEmail(), value));
            case 3:
                return form(activity, activity.getString(R.string.signup_password_title), R.string.common_password,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        activity.getString(R.string.signup_password_help), null, activity::setPassword);
            case 5:
                return form(activity, activity.getString(R.string.signup_reset_password_title), R.string.common_email,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null, activity.getEmail(),
                        activity::requestPasswordReset);
            case 7:
                return animation(activity, R.string.signup_check_inbox_title, R.string.signup_continue,
                        view -> activity.loginWithEmail(7, activity.getEmail()));
            case 8:
                return new ContactsCard(activity);
            case 9:
                return new NameJobCard(activity);
            default:
                return animation(activity, R.string.signup_photo_title, R.string.signup_choose_photo,
                        view -> activity.showImageSourceDialog());
        }
    }

    /**
     * Receives the form's text, already trimmed, when its button is pressed.
     */
    private interface InputAction {
        void onInput(String value);
    }

    /**
     * Resolves the title and button string ids and gives every animation card the same
     * onboarding.json animation.
     */
    private static AnimationCard animation(SignupOnboardingActivity activity, int title, int action,
                                           View.OnClickListener listener) {
        AnimationCard card = new AnimationCard(activity);
        card.setContent(activity.getString(title), activity.getString(action), listener, "onboarding.json");
        return card;
    }

    private static FormCard form(SignupOnboardingActivity activity, String title, int hint, int inputType, String help,
                                 String value, InputAction action) {
        FormCard card = new FormCard(activity);
        card.configureWithLabel(title, hint, inputType, view -> action.onInput(card.getInputValue().trim()), help);
        if (value != null) {
            card.setInputValue(value);
        }
        return card;
    }
}
