/*
 * Holds the resource ids of the drawables that chat rows draw, such as circle backgrounds, avatar
 * and image placeholders, and the vote icon. Each field copies one R.drawable id, and the private
 * constructor leaves the class as a holder of constants.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Drawables the chat rows show.
 */
public final class ChatDrawables {

    public static final int BG_CIRCLE = R.drawable.bg_circle;
    public static final int BG_CIRCLE_REACTION = R.drawable.bg_circle_reaction;
    public static final int audioOff = R.drawable.ic_audio_off;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;


    public static final int imageError = R.drawable.image_error;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int voteIcon = R.drawable.vote_icon;

    private ChatDrawables() {
    }
}
