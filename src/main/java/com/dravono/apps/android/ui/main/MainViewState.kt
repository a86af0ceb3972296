package com.dravono.apps.android.ui.main

import com.dravono.apps.core.ui.base.ViewState

/**
 * Both counters start at 0 until the first combined emission arrives.
 */
data class MainViewState(
    val notificationCount: Int = 0,
    val unreadChatsCount: Int = 0,
    val disableEventList: Boolean = false,
    val selectedCommunityId: String? = null,
    val selectedEventId: String? = null,
    val isSingleCommunity: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
