/*
 * The chat list screen's whole render input, whose defaults describe a logged-in, idle screen with
 * no accounts and no error.
 */
package com.dravono.apps.feature.chat.list

import com.dravono.apps.core.ui.base.ErrorState
import com.dravono.apps.feature.chat.list.account.Account

data class ChatListViewState(
    val chats: List<ChatItem>,
    val accounts: List<Account> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoggedIn: Boolean = true,
    override val errorMessage: String? = null,
) : ErrorState
