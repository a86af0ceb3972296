/*
 * An immutable snapshot of a chat room screen, whose defaults describe the starting state: an
 * empty, non-public room the user is a member of, not loading or refreshing, with no error, call
 * room, info or title.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import app.chat.message.CallRoom
import app.chat.message.FeedItem
import com.dravono.apps.core.ui.base.list.PagingViewState
import com.dravono.apps.feature.chat.chatroom.ChatRoom

data class ChatRoomViewState(
    override val items: List<FeedItem> = emptyList(),
    val isPublic: Boolean = false,
    val isMember: Boolean = true,
    val isLoading: Boolean = false,
    val callRoom: CallRoom? = null,
    val hasLeft: Boolean = false,
    val info: ChatRoom? = null,
    val scrollToBottom: Boolean = false,
    val title: String? = null,
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
) : PagingViewState<FeedItem>
