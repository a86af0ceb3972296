package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * The theme of the chat details' confirmation dialogs.
 */
public final class ConnectionCardItem {

    public static final int DEFAULT = R.style.ChatAlertDialog;

    private ConnectionCardItem() {
    }
}
