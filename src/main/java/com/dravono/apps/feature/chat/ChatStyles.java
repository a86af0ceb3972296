package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Text appearances of the chat rows: the time of the last message, read and unread.
 */
public final class ChatStyles {

    public static final int agoTimeAppearance = R.style.HourIndicator;
    public static final int agoTimeUnreadAppearance = R.style.HourIndicator_Active;
}
