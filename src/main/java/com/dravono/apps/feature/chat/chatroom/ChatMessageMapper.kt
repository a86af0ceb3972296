/*
 * Turns a chat message fragment from the API into a MessageItem for the UI. mapMessage maps the
 * optional call room, first file, trimmed text, sender and mentions, and drops any message without
 * a sender. It then builds the reactions and the current user's own reaction, packs them into a
 * MessageInfo and returns whatever MessageDispatcher.createMessage makes from the parts. The
 * account read at construction decides both the sent or received status and which reaction is the
 * user's own.
 */
package com.dravono.apps.feature.chat.chatroom

import app.chat.message.CallRoom
import app.chat.message.Mention
import app.chat.message.MessageInfo
import app.chat.message.MessageItem
import app.chat.message.MessagePosition
import app.chat.message.MessageStatus
import app.chat.message.NotJoinedCallRoom
import app.chat.message.Profile
import app.chat.message.Reaction
import app.chat.message.VonageCallRoom
import app.chat.message.WherebyCallRoom
import app.chat.messages.MessageDispatcher
import logging.Logger
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.UserFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.feature.chat.AccountManager
import util.ProtoDefaults

class ChatMessageMapper(
    chatAccountCommunicator: AccountManager,
    private val dateProvider: ProtoDefaults,
    private val dateChatRoomMapperMapper: MessageDispatcher
) {
    /**
     * Read once when the mapper is built, so this instance keeps the account it saw at that time.
     */
    private val currentUser: Profile? = chatAccountCommunicator.getAccount()

    /**
     * Vonage join data wins over Whereby. With neither, the room maps to NotJoinedCallRoom,
     * keeping only its id and ended flag.
     */
    fun mapVideoCall(videoCallRoom: VideoCallRoom): CallRoom {
        return videoCallRoom.joinVideoCall?.asVideoCallJoinDataVonage?.let {
            VonageCallRoom(
                id = videoCallRoom.id,
                sessionId = it.sessionId,
                token = it.token,
                apiKey = it.apiKey,
                hasEnded = videoCallRoom.hasEnded
            )
        } ?: videoCallRoom.joinVideoCall?.asVideoCallJoinDataWhereBy?.let {
            WherebyCallRoom(videoCallRoom.id, it.url, videoCallRoom.hasEnded)
        } ?: NotJoinedCallRoom(id = videoCallRoom.id, hasEnded = videoCallRoom.hasEnded)
    }

    fun mapUser(fragment: UserFragment?): Profile? = fragment?.let {
        Profile.fromUser(it)
    }

    fun mapMessage(message: MessageFragment): MessageItem? {
        val videoCallRoom =
            message.videoCallRoom?.fragments?.videoCallRoom?.let { mapVideoCall(it) }
        val file = message.files.firstOrNull()?.file?.fragments?.fileFragment

        val text = message.content?.trim()

        val sender = mapUser(message.user?.fragments?.userFragment)

        // Mentions for which mapUser gives null are dropped rather than failing the whole message.
        val mentions = message.mentions.mapNotNull {
            mapUser(it.user.fragments.userFragment)?.let { profile ->
                Mention(
                    startIndex = it.position.start,
                    endIndex = it.position.end,
                    profile = profile
                )
            }
        }

        // A null return leaves this message out. Everything below relies on a non-null sender.
        if (sender == null) {
            Logger.log("Message doesn't have a sender attached, skipping!")
            return null
        }

        val reactions = message.reactions.map {
            Reaction(
                name = it.name,
                char = it.char_,
                count = it.count
            )
        }
        // The user's own reaction is the first reaction whose channel users include the current
        // user's id. If several match, only the first is kept.
        val currentUserReaction = message.reactions.find { fragment ->
            fragment.channelUsers.any { it.userId == currentUser?.id }
        }?.let {
            Reaction(
                name = it.name,
                char = it.char_,
                count = it.count
            )
        }

        // `when` compares sender.id with currentUser?.id by value, so the status is SENT only when
        // the two ids are equal.
        val messageStatus = when (sender.id) {
            currentUser?.id -> MessageStatus.SENT
            else -> MessageStatus.RECEIVED
        }

        // The date is the update time moved to the zone from ProtoDefaults at the same instant, so
        // 10:00Z becomes 12:00 in a UTC+2 zone. Position is always SINGLE here.
        val info = MessageInfo(
            id = message.id,
            sender = sender,
            date = message.updatedAt.withZoneSameInstant(dateProvider.defaultInstanceQ()),
            status = messageStatus,
            position = MessagePosition.SINGLE,
            reactions = reactions,
            myReaction = currentUserReaction
        )

        return dateChatRoomMapperMapper.createMessage(
            videoCallRoom,
            info,
            file,
            text,
            message,
            mentions
        )
    }
}
