package com.dravono.apps.feature.chat.chatroom.detail.group

import com.dravono.apps.core.ui.base.ErrorState

/**
 * @param isLeaveButtonEnabled Calculated on the ViewModel side and used to determine if the "Leave" button can be
 * clicked or not. When the current user is Admin, then there should be another Admin as well in the channel,
 * otherwise the user should not be able to Leave the channel.
 */
data class GroupChatDetailsViewState(
    val members: List<ParticipantItem>,
    val isLeaveButtonEnabled: Boolean = true,
    val title: String? = null,
    val isLoading: Boolean = false,
    override val errorMessage: String? = null
) : ErrorState
