/*
 * Holds what the rate screen renders: the submitted values, an error message, and which of three
 * request phases is current.
 */
package com.dravono.apps.feature.sessions.rate

import com.dravono.apps.core.ui.base.ViewState

internal data class SessionRateViewState(
    val rating: Float? = null,
    val feedback: String? = null,
    override val errorMessage: String? = null,
    val state: Status,
) : ViewState {

    enum class Status {
        LOADING, SUCCESS, FAILURE
    }
}
