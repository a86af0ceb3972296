/*
 * Immutable state of the company edit screen: a phase from State plus an optional error message.
 */
package com.dravono.apps.feature.people.company

import com.dravono.apps.core.ui.base.ViewState

data class EditCompanyViewState(
		val state: State = State.IDLE,
		override val errorMessage: String? = null
) : ViewState {

	enum class State {
		IDLE, UPDATED, UPDATING, UPDATE_ERROR, UI_BLOCKED, NAVIGATE_BACK
	}
}
