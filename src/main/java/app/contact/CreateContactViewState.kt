/*
 * Carries the create-contact screen's loading flag, created flag and optional error message.
 */
package app.contact

import com.dravono.apps.core.ui.base.ViewState

data class CreateContactViewState(
	val isLoading: Boolean,
	val isCreated: Boolean,
	override val errorMessage: String? = null
) : ViewState
