/*
 * Copies string resource ids for the app's older screens: app and help texts, picto glyph strings,
 * social network pictos, and the sign-up pages' error messages and photo choices. Each constant
 * holds the same int as the R.string field it copies.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * String resources the older screens and models use; the pictos are glyphs shown in a picto
 * TextView.
 */
public final class StringIds {

    public static final int app_name = R.string.app_name;
    /**
     * A network error text, though it is named as a snackbar message.
     */
    public static final int snackbarMessage = R.string.error_network;
    public static final int copied = R.string.copied;
    public static final int help_name = R.string.help_name;
    public static final int help_description = R.string.help_description;
    /**
     * PICTO_DEFAULT and default_picto below point to the same resource id, so both names give the
     * same glyph string. Changing one leaves the other pointing at the old resource.
     */
    public static final int PICTO_DEFAULT = R.string.picto_default;
    public static final int PICTO_NONE = R.string.picto_none;
    public static final int default_picto = R.string.picto_default;
    public static final int default_label = R.string.default_label;
    /**
     * One picto glyph string for each social network, each named after its network.
     */
    public static final int dribbble = R.string.picto_dribbble;
    public static final int facebook = R.string.picto_facebook;
    public static final int flickr = R.string.picto_flickr;
    public static final int fourSquare = R.string.picto_four_square;
    public static final int github = R.string.picto_github;
    public static final int googlePlus = R.string.picto_google_plus;
    public static final int instagram = R.string.picto_instagram;
    public static final int linkedin = R.string.picto_linkedin;
    public static final int pinterest = R.string.picto_pinterest;
    public static final int skype = R.string.picto_skype;
    public static final int soundCloud = R.string.picto_sound_cloud;
    public static final int tumblr = R.string.picto_tumblr;
    public static final int twitter = R.string.picto_twitter;
    public static final int vimeo = R.string.picto_vimeo;
    public static final int youtube = R.string.picto_youtube;
    // the sign-up pages (legacy.phone.SignupOnboardingActivity)
    public static final int errorLoadUser = R.string.signup_error_load_user;
    /**
     * Unlike the entries around it, this one is not a signup_ string.
     */
    public static final int errorInvalidEmail = R.string.invalid_email;
    public static final int errorPasswordTooShort = R.string.signup_error_password_too_short;
    public static final int errorWeakPassword = R.string.signup_error_weak_password;
    public static final int errorSetPassword = R.string.signup_error_set_password;
    public static final int errorUpdateUser = R.string.signup_error_update_user;
    public static final int errorSignInWithToken = R.string.signup_error_sign_in_with_token;
    public static final int errorSignUp = R.string.signup_error_sign_up;
    public static final int errorRequestPasswordReset = R.string.signup_error_request_password_reset;
    /**
     * The photo source choices come from the common strings.
     */
    public static final int takePhoto = R.string.common_take_photo;
    public static final int chooseFromGallery = R.string.common_choose_photo;

    private StringIds() {
    }
}
