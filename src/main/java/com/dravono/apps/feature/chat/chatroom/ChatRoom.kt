/*
 * Describes one chat room and decides, when it is constructed, whether the room is read-only.
 */
package com.dravono.apps.feature.chat.chatroom

import app.chat.message.CompanyParticipant
import app.chat.message.Exhibitor
import app.chat.message.Profile

data class ChatRoom(
    val id: String,
    val type: ChatRoomType,
    val isMember: Boolean,
    val planningId: String?,
    // sometimes chatroom doesn't have self profile
    val self: Profile?,
    val participants: List<Profile>,
) {
    /**
     * An empty participants list counts as all company participants, so it makes a room that is
     * not a live stream read-only.
     */
    val isReadOnly: Boolean =
        type != ChatRoomType.LIVE_STREAM &&
            (participants.all { it is CompanyParticipant } || self is Exhibitor)
}
