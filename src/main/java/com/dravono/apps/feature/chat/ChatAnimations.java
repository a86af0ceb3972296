package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Animations of the mention list over the chat input.
 */
public final class ChatAnimations {

    public static final int enter = R.anim.participants_enter;
    public static final int exit = R.anim.participants_exit;

    private ChatAnimations() {
    }
}
