/*
 * String resource ids for the people screens, loosely grouped by blank lines: profile, sorting and
 * photo texts first, then the connections list's texts, then editing, company and hint texts.
 */
package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Strings of the people screens.
 */
public final class PeopleConstants {

    public static final int CONNECTION_REQUEST_TITLE = R.string.connection_request_title;
    public static final int about_me = R.string.about_me;
    public static final int personal_description = R.string.personal_description;
    public static final int sortByCreatedAt = R.string.sort_by_created_at;
    public static final int sortByName = R.string.sort_by_name;
    public static final int sortDefault = R.string.sort_default;
    /**
     * The field name differs from its resource, people_matchmaking_header; search by the resource
     * name when tracing where this text comes from.
     */
    public static final int secondMatchmakingHeader = R.string.people_matchmaking_header;
    public static final int visibleMessage = R.string.people_visible_message;
    public static final int hiddenMessage = R.string.people_hidden_message;
    public static final int commonOthers = R.string.common_others;
    public static final int connect_with = R.string.connect_with;
    /**
     * The three photo labels point at shared common_ strings (choose, take and remove photo), not
     * at people_ strings, and their field names don't match the resource names.
     */
    public static final int galleryLabel = R.string.common_choose_photo;
    public static final int cameraLabel = R.string.common_take_photo;
    public static final int clearLabel = R.string.common_remove_photo;


    public static final int common_connections = R.string.common_connections;
    /**
     * The no-results and error texts come in title and message pairs for the same connections
     * list.
     */
    public static final int common_connections_no_results_message = R.string.common_connections_no_results_message;
    public static final int common_connections_no_results_title = R.string.common_connections_no_results_title;
    public static final int common_connections_error_title = R.string.common_connections_error_title;
    public static final int common_connections_error_message = R.string.common_connections_error_message;


    public static final int common_edit = R.string.common_edit;
    public static final int common_add = R.string.common_add;
    public static final int employees = R.string.employees;
    public static final int add_a_company = R.string.add_a_company;
    public static final int edit_company_info = R.string.edit_company_info;
    public static final int ask_edit_company_info = R.string.ask_edit_company_info;
    public static final int empty_note = R.string.empty_note;
    public static final int delete_contact_detail_popup_menu = R.string.delete_contact_detail_popup_menu;
    public static final int contact_context_info = R.string.contact_context_info;
    /**
     * Three hint strings, one each for the saved, high-rating and low-rating cases named by their
     * resources.
     */
    public static final int HINT_FROM_SAVE = R.string.people_hint_saved;
    public static final int HINT_HIGH_RATING = R.string.people_hint_high_rating;
    public static final int HINT_LOW_RATING = R.string.people_hint_low_rating;
    public static final int REQUEST_SENT_TITLE = R.string.people_request_sent;

}
