/*
 * Flags for loading and a finished login, plus an optional error message for the screen.
 */
package com.dravono.apps.feature.login

import com.dravono.apps.core.ui.base.ErrorState

data class LoginViewState(
    val isLoading: Boolean = false,
    val didLogIn: Boolean = false,
    override val errorMessage: String? = null
) : ErrorState
