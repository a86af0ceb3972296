/*
 * View state pairing a loading flag with an optional error message; by default it is not loading
 * and has no error.
 */
package com.dravono.apps.core.ui.base

data class LoadingViewState(
    val isLoading: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
