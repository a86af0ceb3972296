/*
 * Gives the chat code its color resource ids under local names, so callers read these constants
 * rather than R directly. Each field copies one R.color id at compile time, and the private
 * constructor keeps the class from being instantiated.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colors of the chat screens and rows.
 */
public final class ChatColors {

    public static final int audioOffTint = R.color.chat_audio_off_tint;
    /**
     * backgroundColor and background_color resolve to the same resource, so either name yields the
     * same color, and changing that resource changes both.
     */
    public static final int backgroundColor = R.color.chat_background_color;
    public static final int background_color = R.color.chat_background_color;
    public static final int disabledIconColor = R.color.chat_disabled_icon_color;
    public static final int disabledTextColor = R.color.chat_disabled_text_color;
    public static final int form_option_base = R.color.chat_form_option_base;
    public static final int form_option_unchecked = R.color.chat_form_option_unchecked;
    public static final int inactive_vote_color = R.color.chat_inactive_vote_color;
    public static final int reactionBackground = R.color.chat_reaction_background;
    public static final int tabText = R.color.chat_tab_text;
    public static final int voteInactive = R.color.chat_vote_inactive;

    private ChatColors() {
    }
}
