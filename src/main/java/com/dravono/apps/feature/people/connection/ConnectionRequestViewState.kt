/*
 * Immutable screen state; both flags default to false and errorMessage defaults to null.
 */
package com.dravono.apps.feature.people.connection

import com.dravono.apps.core.ui.base.ViewState

data class ConnectionRequestViewState(val requested: Boolean = false,
                                      val isLoading: Boolean = false,
                                      override val errorMessage: String? = null) : ViewState
