/*
 * Immutable state of the paged notifications screen, defaulting to logged in, not refreshing and
 * no error.
 */
package com.dravono.apps.android.ui.notification

import com.dravono.apps.core.ui.base.list.PagingViewState

data class NotificationsViewState(
    override val items: List<NotificationItem>,
    val isLoggedIn: Boolean = true,
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null
) : PagingViewState<NotificationItem>
