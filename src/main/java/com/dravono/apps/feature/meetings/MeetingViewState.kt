/*
 * Screen states for one meeting: loading, loaded items with a progress-dialog flag, an error with
 * an optional message, and not allowed.
 */
package com.dravono.apps.feature.meetings

import com.dravono.apps.core.ui.base.ViewState

sealed class MeetingViewState {
    object MeetingViewStateLoading : MeetingViewState()

    data class MeetingViewStateLoaded(
        val title: String,
        val meetingItems: List<ListItem>,
        val showProgressDialog: Boolean
    ) : MeetingViewState()

    data class MeetingViewStateError(override val errorMessage: String?) : MeetingViewState(),
        ViewState

    object MeetingViewStateNotAllowed : MeetingViewState()
}
