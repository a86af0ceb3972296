/*
 * Names the layouts that screens and rows inflate, each field reading the R.layout entry it
 * aliases.
 */
package app.resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Layouts the screens and rows inflate.
 */
public final class Layout {

    /**
     * EVENT_DESCRIPTION and EVENT_TIMELINE are upper case unlike the entries they read, so a
     * search for event_description only finds the right-hand side.
     */
    public static final int EVENT_DESCRIPTION = R.layout.event_description;
    public static final int EVENT_TIMELINE = R.layout.event_timeline;
    public static final int card_button = R.layout.card_button;
    public static final int card_text = R.layout.card_text;
    public static final int constraint_detail = R.layout.constraint_detail;
    public static final int constraint_list = R.layout.constraint_list;
    public static final int constraint_text = R.layout.constraint_text;
    /**
     * divider, image, swap_text and underlined_button also exist in Id, but there they read R.id;
     * these read R.layout, so the same-named constants of the two classes are not interchangeable.
     */
    public static final int divider = R.layout.divider;
    public static final int expandable_layout = R.layout.expandable_layout;
    public static final int frame_linear = R.layout.frame_linear;
    public static final int image = R.layout.image;
    public static final int image_title = R.layout.image_title;
    public static final int join_event = R.layout.join_event;
    public static final int linear_container = R.layout.linear_container;
    public static final int linear_list = R.layout.linear_list;
    public static final int linear_text = R.layout.linear_text;
    public static final int lottie_empty_action = R.layout.lottie_empty_action;
    public static final int nested_card = R.layout.nested_card;
    public static final int profile_card = R.layout.profile_card;
    public static final int refresh_list = R.layout.refresh_list;
    /**
     * shimmerItem and tweetItem rename shimmer_item and tweet_item to camel case.
     */
    public static final int shimmerItem = R.layout.shimmer_item;
    public static final int swap_text = R.layout.swap_text;
    public static final int three_image = R.layout.three_image;
    public static final int tweetItem = R.layout.tweet_item;
    public static final int underlined_button = R.layout.underlined_button;
    public static final int video_player = R.layout.video_player;

    /**
     * Private constructor keeps this constant holder from being instantiated.
     */
    private Layout() {
    }
}
