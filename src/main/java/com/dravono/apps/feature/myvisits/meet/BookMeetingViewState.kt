/*
 * Screen state with loading and success flags plus an optional error message.
 */
package com.dravono.apps.feature.myvisits.meet

import com.dravono.apps.core.ui.base.ViewState

data class BookMeetingViewState(
    val isLoading: Boolean,
    val isSuccess: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
