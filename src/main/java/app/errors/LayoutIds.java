/*
 * Holds R.layout ids as int constants, one per layout file, for code that inflates rows, sections
 * and screens. Each value is generated from a file under res/layout: itemCustomFieldNumber, for
 * instance, is the id of item_custom_field_number.xml, and the field names keep whichever casing
 * they were given, camel or snake. Nothing here inflates or checks anything; the constants are
 * passed to calls such as LayoutInflater.inflate or setContentView, and the private constructor
 * stops instances.
 */
package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Layouts the screens and rows inflate.
 */
public final class LayoutIds {

    /**
     * The Layout-prefixed names map to layout_ files with the prefix kept, e.g. LayoutTabbedPager
     * to layout_tabbed_pager.xml.
     */
    public static final int LayoutCoordinatorButton = R.layout.layout_coordinator_button;
    public static final int LayoutLinearText = R.layout.layout_linear_text;
    public static final int LayoutRatingForm = R.layout.layout_rating_form;
    public static final int LayoutSwapTextView = R.layout.layout_swap_text_view;
    public static final int LayoutSwipeRefresh = R.layout.layout_swipe_refresh;
    public static final int LayoutTabbedPager = R.layout.layout_tabbed_pager;
    public static final int LayoutVideoPlayer = R.layout.layout_video_player;
    public static final int a0 = R.layout.a0;
    public static final int c0 = R.layout.c0;
    public static final int carouselWithToolbar = R.layout.carousel_with_toolbar;
    public static final int carouselWithoutToolbar = R.layout.carousel_without_toolbar;
    public static final int colorItem = R.layout.color_item;
    public static final int compactExhibitor = R.layout.compact_exhibitor;
    public static final int exhibitorIcon = R.layout.exhibitor_icon;
    public static final int exhibitorItem = R.layout.exhibitor_item;
    public static final int gridExhibitorInfo = R.layout.grid_exhibitor_info;
    public static final int feedbackItem = R.layout.feedback_item;
    /**
     * gridShimmer, listShimmer, shimmer and the product shimmer ids below are separate layout
     * files, so editing one leaves the others unchanged.
     */
    public static final int gridShimmer = R.layout.grid_shimmer;
    /**
     * Each custom field id, here and further down with itemImageCustomField, itemTagsCustomField,
     * treeCustomField and others, points at its own file; itemCustomFieldLongText and
     * itemLongTextCustomField use two naming orders and are different layouts with different ids.
     */
    public static final int itemCustomFieldLongText = R.layout.item_custom_field_long_text;
    public static final int itemCustomFieldMultiSelect = R.layout.item_custom_field_multi_select;
    public static final int itemCustomFieldMultipleText = R.layout.item_custom_field_multiple_text;
    public static final int itemCustomFieldNumber = R.layout.item_custom_field_number;
    public static final int itemCustomFieldsSection = R.layout.item_custom_fields_section;
    public static final int itemDocument = R.layout.item_document;
    public static final int itemDocumentsSection = R.layout.item_documents_section;
    public static final int itemImageCustomField = R.layout.item_image_custom_field;
    public static final int itemLongTextCustomField = R.layout.item_long_text_custom_field;
    /**
     * itemPerson and personItem name different files, item_person and person_item, so they are not
     * interchangeable.
     */
    public static final int itemPerson = R.layout.item_person;
    public static final int itemSelectableValue = R.layout.item_selectable_value;
    public static final int itemStatusPerson = R.layout.item_status_person;
    public static final int itemTagsCustomField = R.layout.item_tags_custom_field;
    public static final int itemTextCustomField = R.layout.item_text_custom_field;
    public static final int itemTextTag = R.layout.item_text_tag;
    public static final int itemTreeFilter = R.layout.item_tree_filter;
    public static final int itemUrlCustomField = R.layout.item_url_custom_field;
    /**
     * Snake-case fields such as this one match their file name exactly, item_event_button_list.xml
     * here.
     */
    public static final int item_event_button_list = R.layout.item_event_button_list;
    public static final int item_horizontal_program_group = R.layout.item_horizontal_program_group;
    public static final int item_info_row = R.layout.item_info_row;
    public static final int item_info_section = R.layout.item_info_section;
    public static final int item_program = R.layout.item_program;
    public static final int item_title = R.layout.item_title;
    public static final int layoutEmptyState = R.layout.layout_empty_state;
    public static final int layoutInputForm = R.layout.layout_input_form;
    public static final int layoutPeopleList = R.layout.layout_people_list;
    public static final int layoutPeopleTabs = R.layout.layout_people_tabs;
    public static final int layoutProfileForm = R.layout.layout_profile_form;
    public static final int listShimmer = R.layout.list_shimmer;
    public static final int meetingActivity = R.layout.meeting_activity;
    public static final int meetingList = R.layout.meeting_list;
    public static final int navActivity = R.layout.nav_activity;
    public static final int navHostActivity = R.layout.nav_host_activity;
    public static final int peopleSection = R.layout.people_section;
    public static final int personItem = R.layout.person_item;
    public static final int placeholder = R.layout.placeholder;
    public static final int popupSelectList = R.layout.popup_select_list;
    /**
     * The product_ ids down to product_list_horizontal_shimmer are separate files; a shimmer
     * variant such as product_item_standard_shimmer is its own layout beside product_item_standard
     * and has its own id.
     */
    public static final int product_actions_item = R.layout.product_actions_item;
    public static final int product_item = R.layout.product_item;
    public static final int product_item_compact = R.layout.product_item_compact;
    public static final int product_item_selectable = R.layout.product_item_selectable;
    public static final int product_item_selectable_shimmer = R.layout.product_item_selectable_shimmer;
    public static final int product_item_standard = R.layout.product_item_standard;
    public static final int product_item_standard_shimmer = R.layout.product_item_standard_shimmer;
    public static final int product_list_horizontal_shimmer = R.layout.product_list_horizontal_shimmer;
    public static final int recyclerList = R.layout.recycler_list;
    public static final int s0 = R.layout.s0;
    /**
     * Deleting a layout file removes its R.layout field, so this class stops compiling until the
     * matching constant, such as this one, is removed too.
     */
    public static final int section_program_event_views = R.layout.section_program_event_views;
    public static final int section_program_info = R.layout.section_program_info;
    public static final int section_program_placeholder = R.layout.section_program_placeholder;
    public static final int section_program_rate = R.layout.section_program_rate;
    public static final int section_program_summary = R.layout.section_program_summary;
    public static final int section_video = R.layout.section_video;
    /**
     * shapeImageItem and spacedShapeImageItem are two files with distinct ids.
     */
    public static final int shapeImageItem = R.layout.shape_image_item;
    public static final int shimmer = R.layout.shimmer;
    public static final int singleText = R.layout.single_text;
    public static final int smallExhibitor = R.layout.small_exhibitor;
    public static final int smallUser = R.layout.small_user;
    public static final int spacedShapeImageItem = R.layout.spaced_shape_image_item;
    public static final int sparkButtonItem = R.layout.spark_button_item;
    public static final int tagItem = R.layout.tag_item;
    public static final int textImageItem = R.layout.text_image_item;
    public static final int textInputCounter = R.layout.text_input_counter;
    public static final int timeProgress = R.layout.time_progress;
    public static final int timer = R.layout.timer;
    public static final int treeCustomField = R.layout.tree_custom_field;
    public static final int userInfoItem = R.layout.user_info_item;
    /**
     * viewEmpty, layoutEmptyState and the view_lottie_empty ids are distinct files;
     * view_lottie_empty_action is a layout of its own, not a setting on view_lottie_empty.
     */
    public static final int viewEmpty = R.layout.view_empty;
    public static final int viewExpandableText = R.layout.view_expandable_text;
    public static final int view_lottie_empty = R.layout.view_lottie_empty;
    public static final int view_lottie_empty_action = R.layout.view_lottie_empty_action;
    public static final int view_multi_person_icon = R.layout.view_multi_person_icon;
    /**
     * Adding a layout file creates its R.layout id but no constant here; callers that read
     * LayoutIds only see it once a field is added by hand.
     */
    public static final int view_phone_number_input = R.layout.view_phone_number_input;

    /**
     * Private and empty, so LayoutIds is only read through its static fields.
     */
    private LayoutIds() {
    }
}
