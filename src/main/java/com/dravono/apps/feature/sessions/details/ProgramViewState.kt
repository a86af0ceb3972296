/*
 * Screen state holding the sections list; hint card and refreshing default to false, and the error
 * defaults to null.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.ViewState

data class ProgramViewState(
    val sections: List<VideoSectionBase>,
    val hintCardVisible: Boolean = false,
    val isRefreshing: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
