/*
 * Immutable state holding the item list, a loading flag defaulting to false, and an optional error
 * message.
 */
package com.dravono.apps.android.ui.product

import com.dravono.apps.core.ui.base.ViewState

data class ProductViewState(
	val items: List<IdentifiedItem>,
	val isLoading: Boolean = false,
	override val errorMessage: String? = null,
) : ViewState
