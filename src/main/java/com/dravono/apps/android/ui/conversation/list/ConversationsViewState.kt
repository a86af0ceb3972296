/*
 * Immutable list screen state holding rows, a loading flag and optional error text.
 */
package com.dravono.apps.android.ui.conversation.list

import chat.list.ChatItem
import com.dravono.apps.core.ui.base.ErrorState

data class ConversationsViewState(
        val items: List<ChatItem> = emptyList(),
        val isLoading: Boolean = false,
        override val errorMessage: String? = null
) : ErrorState
