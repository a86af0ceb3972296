/*
 * Gathers view ids under one class, each field named exactly like the R.id entry it reads, so
 * renaming an entry in R.id breaks the matching line here at compile time. The constants are plain
 * aliases; nothing here checks that a layout contains the view.
 */
package app.resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * View ids the bindings look their views up by.
 */
public final class Id {

    /**
     * Fields follow the ASCII order of their names, where upper case and underscore sort before
     * lower case, which is why actionSeeMore precedes action_button; a new id goes in at its
     * sorted place.
     */
    public static final int actionCommunityDetails = R.id.actionCommunityDetails;
    public static final int actionDefault = R.id.actionDefault;
    public static final int actionEventDetails = R.id.actionEventDetails;
    public static final int actionNoArgs = R.id.actionNoArgs;
    public static final int actionSeeMore = R.id.actionSeeMore;
    public static final int action_button = R.id.action_button;
    public static final int agoTime = R.id.agoTime;
    public static final int app_bar = R.id.app_bar;
    public static final int avatar = R.id.avatar;
    public static final int barrier = R.id.barrier;
    public static final int bottom_divider = R.id.bottom_divider;
    public static final int caption = R.id.caption;
    public static final int card = R.id.card;
    public static final int card_content = R.id.card_content;
    public static final int card_divider = R.id.card_divider;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    /**
     * description also names the view SectionBinding looks up, though that binding reads
     * R.id.description directly rather than this constant.
     */
    public static final int description = R.id.description;
    public static final int detailTitle = R.id.detailTitle;
    public static final int divider = R.id.divider;
    public static final int event_text = R.id.event_text;
    public static final int expandable_text = R.id.expandable_text;
    public static final int extra_image = R.id.extra_image;
    public static final int fab = R.id.fab;
    /**
     * first_event_card and second_event_card are distinct ids, so two cards in one layout can be
     * told apart.
     */
    public static final int first_event_card = R.id.first_event_card;
    public static final int frameContent = R.id.frameContent;
    public static final int guideline = R.id.guideline;
    public static final int heading = R.id.heading;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int image_button = R.id.image_button;
    public static final int info_text = R.id.info_text;
    public static final int label = R.id.label;
    public static final int list = R.id.list;
    public static final int listTitle = R.id.listTitle;
    public static final int list_button = R.id.list_button;
    public static final int list_card = R.id.list_card;
    public static final int loader = R.id.loader;
    public static final int message = R.id.message;
    public static final int name = R.id.name;
    public static final int photo = R.id.photo;
    public static final int photoPlaceholder = R.id.photoPlaceholder;
    public static final int player = R.id.player;
    /**
     * primaryButton is camel case while primary_image uses underscores; each constant follows its
     * R.id entry's spelling, not a common style.
     */
    public static final int primaryButton = R.id.primaryButton;
    public static final int primary_image = R.id.primary_image;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int screenName = R.id.screenName;
    public static final int second_event_card = R.id.second_event_card;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int secondaryTitle = R.id.secondaryTitle;
    public static final int secondary_image = R.id.secondary_image;
    public static final int space = R.id.space;
    public static final int subtitle = R.id.subtitle;
    public static final int support = R.id.support;
    public static final int swap_text = R.id.swap_text;
    public static final int text = R.id.text;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int tweetImage = R.id.tweetImage;
    /**
     * underlinedButton and underlined_button read two separately named R.id entries; a view is
     * found only by the one its layout declares.
     */
    public static final int underlinedButton = R.id.underlinedButton;
    public static final int underlined_button = R.id.underlined_button;

    /**
     * Private constructor: the class only holds constants and can't be instantiated from outside.
     */
    private Id() {
    }
}
