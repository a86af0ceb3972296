/*
 * Aliases the chat string resource ids under local names. Each field copies one R.string id,
 * mostly from the chat_ prefixed set, while common_poll and common_you reuse shared strings.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Texts the chat screens and rows show.
 */
public final class ChatStrings {

    public static final int call_status = R.string.chat_call_status;
    public static final int channelTab = R.string.chat_channel_tab;
    public static final int channel_close = R.string.chat_channel_close;
    public static final int common_poll = R.string.common_poll;
    public static final int common_you = R.string.common_you;
    public static final int formTab = R.string.chat_form_tab;
    public static final int form_ended = R.string.chat_form_ended;
    public static final int form_info = R.string.chat_form_info;
    public static final int form_votes = R.string.chat_form_votes;
    /**
     * names_separator is its own resource, so the text that joins listed names is translated
     * separately from the names.
     */
    public static final int names_separator = R.string.chat_names_separator;
    public static final int participants_count_label = R.string.chat_participants_count_label;
    public static final int publisherLabel = R.string.chat_publisher_label;
    public static final int publisherLimitReached = R.string.chat_publisher_limit_reached;
    public static final int questionsTab = R.string.chat_questions_tab;
    public static final int self_account_description = R.string.chat_self_account_description;
    /**
     * Member-change texts come in threes for added, leave and removed: a plural form, a singular
     * form and a form for the current user, each a separate resource.
     */
    public static final int user_added_plural = R.string.chat_user_added_plural;
    public static final int user_added_singular = R.string.chat_user_added_singular;
    public static final int user_added_you = R.string.chat_user_added_you;
    public static final int user_leave_plural = R.string.chat_user_leave_plural;
    public static final int user_leave_singular = R.string.chat_user_leave_singular;
    public static final int user_leave_you = R.string.chat_user_leave_you;
    public static final int user_removed_plural = R.string.chat_user_removed_plural;
    public static final int user_removed_singular = R.string.chat_user_removed_singular;
    public static final int user_removed_you = R.string.chat_user_removed_you;
    public static final int videoDisableWarning = R.string.chat_video_disable_warning;
    /**
     * video_call_ended and video_call_launched are two separate texts, and call_status is a third,
     * independent id.
     */
    public static final int video_call_ended = R.string.chat_video_call_ended;
    public static final int video_call_launched = R.string.chat_video_call_launched;

    /**
     * Private, so no instance is ever created.
     */
    private ChatStrings() {
    }
}
