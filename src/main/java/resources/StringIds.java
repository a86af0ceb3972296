package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * String resources the older screens and models use; the pictos are glyphs shown in a picto
 * TextView.
 */
public final class StringIds {

    public static final int app_name = R.string.app_name;
    public static final int snackbarMessage = R.string.error_network;
    public static final int copied = R.string.copied;
    public static final int help_name = R.string.help_name;
    public static final int help_description = R.string.help_description;
    public static final int PICTO_DEFAULT = R.string.picto_default;
    public static final int PICTO_NONE = R.string.picto_none;
    public static final int default_picto = R.string.picto_default;
    public static final int default_label = R.string.default_label;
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

    private StringIds() {
    }
}
