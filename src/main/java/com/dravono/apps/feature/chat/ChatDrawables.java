package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Drawables the chat rows show.
 */
public final class ChatDrawables {

    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int imageError = R.drawable.image_error;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int voteIcon = R.drawable.vote_icon;

    private ChatDrawables() {
    }
}
