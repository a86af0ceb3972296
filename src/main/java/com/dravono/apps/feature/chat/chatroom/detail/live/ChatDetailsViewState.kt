/*
 * Immutable screen state for the chat detail view: content sections, refresh and joined flags, and
 * an optional error message.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import com.dravono.apps.core.ui.base.ErrorState
import app.chat.message.Section

data class ChatDetailsViewState(
        val sections: List<Section>,
        val isRefreshing: Boolean = false,
        val isJoined: Boolean = false,
        override val errorMessage: String? = null
) : ErrorState
