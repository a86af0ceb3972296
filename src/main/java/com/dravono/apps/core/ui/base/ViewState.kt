/*
 * Base UI state contract: every state exposes a nullable error message inherited from ErrorState.
 */
package com.dravono.apps.core.ui.base

interface ViewState : ErrorState {
    override val errorMessage: String?
}
