package com.dravono.apps.core.ui.base

interface ViewState {
    /**
     * Null when there is no error to show.
     */
    val errorMessage: String?
}
