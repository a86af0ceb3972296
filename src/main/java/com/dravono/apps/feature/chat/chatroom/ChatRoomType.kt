/*
 * Maps the API's channel type onto the three chat room kinds. Any type other than TEAM and
 * LIVESTREAM becomes MESSAGING.
 */
package com.dravono.apps.feature.chat.chatroom

import com.dravono.apps.android.chatapi.type.ChannelType

enum class ChatRoomType {
    TEAM,
    MESSAGING,
    LIVE_STREAM;

    companion object {
        fun fromChannelType(type: ChannelType): ChatRoomType = when (type) {
            ChannelType.TEAM -> TEAM
            ChannelType.LIVESTREAM -> LIVE_STREAM
            else -> MESSAGING
        }
    }
}
