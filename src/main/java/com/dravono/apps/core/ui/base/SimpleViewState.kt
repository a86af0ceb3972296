/*
 * View state carrying only an optional error message, which is null by default.
 */
package com.dravono.apps.core.ui.base

data class SimpleViewState(
    override val errorMessage: String? = null
) : ViewState
