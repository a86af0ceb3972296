/*
 * Keeps view ids (R.id) and string ids (R.string) mixed as int constants in one list. An R.id
 * value goes to findViewById, and an R.string value goes to getString or setText. Both are plain
 * ints, so passing one kind where the other belongs still compiles and fails only at run time.
 * Several field names differ from the resource they hold, so the right-hand side tells which view
 * or text is meant; the private constructor stops instances.
 */
package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Views and texts the rows and screens share.
 */
public final class ResourceIds {

    /**
     * DESCRIPTION is the message view, not R.id.description, which the lower-case description
     * field below holds; the two reach different views.
     */
    public static final int DESCRIPTION = R.id.message;
    /**
     * LEFT_AVATAR and RIGHT_AVATAR point at differently named views, photo and
     * discussionPhotoPlaceholder; findViewById returns null for whichever id a layout does not
     * declare.
     */
    public static final int LEFT_AVATAR = R.id.photo;
    /**
     * A string id among view ids; read it with getString, not findViewById.
     */
    public static final int RANGE_SEPARATOR = R.string.range_separator;
    public static final int RIGHT_AVATAR = R.id.discussionPhotoPlaceholder;
    public static final int TIME = R.id.agoTime;
    /**
     * TITLE and name both hold R.id.name, so either constant finds the same view.
     */
    public static final int TITLE = R.id.name;
    public static final int UNREAD_COUNT = R.id.unreadCount;
    public static final int actionButton = R.id.actionButton;
    public static final int agoText = R.id.agoText;
    public static final int peopleRecommendedTitle = R.string.people_recommended_title;
    public static final int characterCount = R.string.character_count;
    public static final int choiceCount = R.string.choice_count;
    public static final int commonSeeMore = R.string.common_see_more;
    public static final int common_to = R.string.common_to;
    public static final int common_today = R.string.common_today;
    public static final int common_yesterday = R.string.common_yesterday;
    public static final int company = R.id.company;
    /**
     * confirmed, connected, received and sent hold the status_ strings, with that prefix dropped
     * from the field names.
     */
    public static final int confirmed = R.string.status_confirmed;
    public static final int connected = R.string.status_connected;
    public static final int counterFormat = R.string.counter_format;
    public static final int customFields = R.id.customFields;
    public static final int dateText = R.id.dateText;
    public static final int description = R.id.description;
    public static final int descriptionText = R.id.descriptionText;
    public static final int details = R.id.details;
    public static final int documentsCount = R.string.documents_count;
    /**
     * The same string DateUtils.durationToString formats with the minute count: a 45-minute
     * duration gives hours 0, so that method passes 45 to this string.
     */
    public static final int duration_minutes = R.string.duration_minutes;
    public static final int errorView = R.id.errorView;
    public static final int exhibitor = R.id.exhibitor;
    public static final int exhibitorIcon = R.id.exhibitorIcon;
    public static final int exhibitorInfo = R.id.exhibitorInfo;
    public static final int exhibitorMoreButton = R.id.exhibitorMoreButton;
    public static final int image = R.id.image;
    public static final int loader = R.id.loader;
    public static final int loginButton = R.id.loginButton;
    public static final int meetingCallButton = R.id.meetingCallButton;
    public static final int meetingCaptionLabel = R.string.meeting_caption_label;
    public static final int meetingFeedbackBad = R.string.meeting_feedback_bad;
    public static final int meetingFeedbackGood = R.string.meeting_feedback_good;
    public static final int meetingSlotsLabel = R.string.meeting_slots_label;
    public static final int meetingTime = R.string.meeting_time;
    public static final int moreButtonUser = R.id.moreButtonUser;
    public static final int name = R.id.name;
    /**
     * pastMeetingPlural and pastMeetingSingular are two separate R.string entries, not one plurals
     * resource, so the caller chooses between them.
     */
    public static final int pastMeetingPlural = R.string.past_meeting_plural;
    public static final int pastMeetingSingular = R.string.past_meeting_singular;
    public static final int placeholder = R.id.placeholder;
    public static final int rating = R.id.rating;
    public static final int received = R.string.status_received;
    public static final int recyclerView = R.id.recyclerView;
    public static final int remainingChoices = R.string.remaining_choices;
    public static final int replyButton = R.id.replyButton;
    public static final int seeAll = R.string.see_all;
    public static final int seeMoreButton = R.id.seeMoreButton;
    public static final int sent = R.string.status_sent;
    public static final int showLess = R.string.show_less;
    public static final int slotAvailableToggle = R.string.slot_available_toggle;
    public static final int slotAvailableToggleAll = R.string.slot_available_toggle_all;
    public static final int slotUnavailableToggle = R.string.slot_unavailable_toggle;
    public static final int slotUnavailableToggleAll = R.string.slot_unavailable_toggle_all;
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int peopleOnlineTitle = R.string.people_online_title;
    /**
     * The five tagColorable ids are strings, not view ids, though their names follow view class
     * names.
     */
    public static final int tagColorableButton = R.string.tag_colorable_button;
    public static final int tagColorableEditText = R.string.tag_colorable_edit_text;
    public static final int tagColorableImageTextColor = R.string.tag_colorable_image_text_color;
    public static final int tagColorableText = R.string.tag_colorable_text;
    public static final int tagColorableTextButton = R.string.tag_colorable_text_button;
    public static final int tags = R.id.tags;
    public static final int timeSeparator = R.string.time_separator;
    public static final int time_linker_duration = R.string.time_linker_duration;
    /**
     * title, titleText and titleView are three different view ids, and TITLE above is a fourth,
     * R.id.name.
     */
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int unavailableMeetingCaption = R.string.unavailable_meeting_caption;
    public static final int userInfo = R.id.userInfo;
    public static final int webinarIcon = R.id.webinarIcon;
    public static final int peopleSeeAll = R.string.people_see_all;
    /**
     * error_generic, error_network, error_not_found and error_unauthorized are separate strings;
     * this class only holds their ids and maps no failure to any of them.
     */
    public static final int error_generic = R.string.error_generic;
    public static final int error_network = R.string.error_network;
    public static final int error_not_found = R.string.error_not_found;
    public static final int error_unauthorized = R.string.error_unauthorized;
    public static final int upload_too_big = R.string.upload_too_big;

    /**
     * Private and empty, so ResourceIds is only read through its static fields.
     */
    private ResourceIds() {
    }
}
