/*
 * Copies the styleable arrays and attribute indices of two empty-state views and the phone number
 * input, for reading their XML attributes from a TypedArray.
 */
package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Attributes of the empty-state and phone number widgets.
 */
public final class StyleableIds {

    /**
     * Indices such as LottieEmptyActionView_titleSet only index into the TypedArray obtained with
     * this array. Used with another array, they read the wrong attribute.
     */
    public static final int[] LottieEmptyActionView = R.styleable.LottieEmptyActionView;
    public static final int LottieEmptyActionView_buttonTitle = R.styleable.LottieEmptyActionView_buttonTitle;
    public static final int LottieEmptyActionView_buttonTitleSet = R.styleable.LottieEmptyActionView_buttonTitleSet;
    public static final int LottieEmptyActionView_lottieAnimationSet = R.styleable.LottieEmptyActionView_lottieAnimationSet;
    public static final int LottieEmptyActionView_messageLines = R.styleable.LottieEmptyActionView_messageLines;
    public static final int LottieEmptyActionView_messageSet = R.styleable.LottieEmptyActionView_messageSet;
    public static final int LottieEmptyActionView_titleSet = R.styleable.LottieEmptyActionView_titleSet;
    /**
     * A second empty-state view with action text, animation file, loop, message and title
     * attributes.
     */
    public static final int[] LottieEmptyView = R.styleable.LottieEmptyView;
    public static final int LottieEmptyView_actionText = R.styleable.LottieEmptyView_actionText;
    public static final int LottieEmptyView_animFile = R.styleable.LottieEmptyView_animFile;
    public static final int LottieEmptyView_loop = R.styleable.LottieEmptyView_loop;
    public static final int LottieEmptyView_message = R.styleable.LottieEmptyView_message;
    public static final int LottieEmptyView_title = R.styleable.LottieEmptyView_title;
    public static final int[] PhoneNumberInputView = R.styleable.PhoneNumberInputView;
    /**
     * Index of the framework android:hint attribute declared inside PhoneNumberInputView, so the
     * view reads the standard hint through its own styleable.
     */
    public static final int PhoneNumberInputView_hint = R.styleable.PhoneNumberInputView_android_hint;

    private StyleableIds() {
    }
}
