/*
 * Snapshot of a person screen: its ordered cards plus loading, refresh and deletion flags, rating
 * hint state, and an optional message resource or error text.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.base.ViewState

data class PersonViewState(
    val cards: List<PersonCard>,
    val isRefreshing: Boolean = false,
    val isDeleted: Boolean = false,
    val isLoading: Boolean = false,
    val rateHintState: RatingState = RatingState.HIDDEN,
    val displayMeetingFeedback: Boolean = false,
    val message: Int? = null,
    override val errorMessage: String? = null,
) : ViewState
