package com.dravono.apps.feature.chat.list

import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * A row of the chat list: a chat, or a placeholder shown while a page loads.
 */
sealed class ChatItem

data class Chat(
    override val id: String,
    val channelUserId: String,
    val name: String,
    val lastMessage: String?,
    val lastMessageDate: DateTimeValue,
    val unreadCount: Int,
    val isLiveStream: Boolean,
    val icons: List<String?>,
    val chatImage: String?,
    val channelUserCount: Int,
    val isJoinCallEnabled: Boolean,
    val exhibitorIcon: String?,
) : ChatItem(), Identifiable

object PlaceholderChatItem : ChatItem()
