package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * The nav graph of the chat room activity.
 */
public final class ChatActivityLayouts {

    public static final int chatRoomNavGraph = R.navigation.chat_room_nav_graph;

    private ChatActivityLayouts() {
    }
}
