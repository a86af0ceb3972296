package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Themes of the chat room: its toolbar's popup and the reaction sheet.
 */
public final class ChatThemes {

    public static final int DEFAULT_THEME = R.style.defaultTheme;
    public static final int toolbarPopup = R.style.ChatToolbarPopup;

    private ChatThemes() {
    }
}
