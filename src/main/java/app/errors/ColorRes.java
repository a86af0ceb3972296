/*
 * Keeps R.drawable and R.color ids as int constants in one class: five of them, colorSnackbar,
 * dark, outlineBackground, default_button_color and light, are colors, and the rest are drawables.
 * Both kinds are plain ints, so the right-hand side of a field, not its place in the list, tells
 * whether to load it with getDrawable or getColor. The private constructor stops instances.
 */
package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Drawables and colors the rows and screens show.
 */
public final class ColorRes {

    /**
     * The upper-case fields hold ordinary drawable ids and are loaded like the camel-case ones
     * below.
     */
    public static final int DOCUMENT_ICON = R.drawable.document_icon;
    public static final int IMAGE_ICON = R.drawable.image_icon;
    public static final int LINK_ICON = R.drawable.link_icon;
    public static final int PICTO_DEFAULT = R.drawable.picto_default;
    public static final int VIDEO_ICON = R.drawable.video_icon;
    /**
     * avatarPlaceholder and avatar_placeholder hold the same drawable id, so either name loads one
     * image.
     */
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int banner_placeholder = R.drawable.banner_placeholder;
    /**
     * colorSnackbar through default_button_color are color ids; getColor gives a packed ARGB int
     * from them, which codeString in ColorCodes turns into "#RRGGBB".
     */
    public static final int colorSnackbar = R.color.color_snackbar;
    public static final int dark = R.color.dark;
    public static final int outlineBackground = R.color.outline_background;
    public static final int default_button_color = R.color.default_button_color;
    public static final int dribbble = R.drawable.dribbble;
    public static final int peopleRecommendedIcon = R.drawable.people_recommended_icon;
    public static final int facebook = R.drawable.facebook;
    public static final int feedbackBadIcon = R.drawable.feedback_bad_icon;
    public static final int feedbackGoodIcon = R.drawable.feedback_good_icon;
    public static final int flickr = R.drawable.flickr;
    public static final int fourSquare = R.drawable.four_square;
    public static final int github = R.drawable.github;
    public static final int googlePlus = R.drawable.google_plus;
    public static final int ic_live_discussion = R.drawable.ic_live_discussion;
    public static final int iconConnected = R.drawable.icon_connected;
    public static final int iconInvited = R.drawable.icon_invited;
    public static final int iconNotConnected = R.drawable.icon_not_connected;
    public static final int iconPending = R.drawable.icon_pending;
    public static final int iconRecord = R.drawable.icon_record;
    public static final int iconSelf = R.drawable.icon_self;
    /**
     * imagePlaceholder and image_placeholder hold the same drawable id, as the avatar pair above
     * does.
     */
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int image_error = R.drawable.image_error;
    public static final int image_placeholder = R.drawable.image_placeholder;
    public static final int instagram = R.drawable.instagram;
    /**
     * Another color id among the drawables; load it with getColor.
     */
    public static final int light = R.color.light;
    public static final int linkedin = R.drawable.linkedin;
    public static final int pinterest = R.drawable.pinterest;
    public static final int skype = R.drawable.skype;
    public static final int soundCloud = R.drawable.sound_cloud;
    public static final int tumblr = R.drawable.tumblr;
    public static final int twitter = R.drawable.twitter;
    public static final int peopleOnlineIcon = R.drawable.people_online_icon;
    public static final int vimeo = R.drawable.vimeo;
    public static final int virtualPlaceIcon = R.drawable.virtual_place_icon;
    public static final int youtube = R.drawable.youtube;

    private ColorRes() {
    }
}
