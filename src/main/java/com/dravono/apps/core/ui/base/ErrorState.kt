package com.dravono.apps.core.ui.base

/**
 * A view state that may carry an error message to show; null when there is none.
 */
interface ErrorState {
    val errorMessage: String?
}
