/*
 * Immutable state for WelcomeActivity: guest button visibility plus an optional error message.
 */
package com.dravono.apps.feature.login.welcome

import com.dravono.apps.core.ui.base.ViewState

data class WelcomeViewState(
    val isGuestModeEnabled: Boolean,
    override val errorMessage: String? = null
) : ViewState
