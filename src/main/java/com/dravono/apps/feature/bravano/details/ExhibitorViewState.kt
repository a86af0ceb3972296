/*
 * Immutable exhibitor-details screen state: the loaded exhibitor, a refresh flag and an optional
 * error.
 */
package com.dravono.apps.feature.bravano.details

import app.sections.ExhibitorDetails as Exhibitor
import com.dravono.apps.core.ui.base.ViewState

data class ExhibitorViewState(
    val exhibitor: Exhibitor,
    val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
) : ViewState
