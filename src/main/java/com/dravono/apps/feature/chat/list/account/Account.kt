package com.dravono.apps.feature.chat.list.account

import app.chat.message.Profile

/**
 * An account the user can chat as: themselves or an exhibitor they own.
 */
data class Account(
    val participant: Profile,
    val role: String,
    val unreadMessagesCount: Int,
    val hasChannels: Boolean,
    val isCurrent: Boolean = false,
) {
    val id: String get() = participant.id
}
