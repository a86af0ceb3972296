/*
 * Immutable render state for the badge dialog; organization and errorMessage may be null.
 */
package com.dravono.apps.feature.community.badge

import com.dravono.apps.core.ui.base.ViewState

data class BadgeViewState(
    val name: String,
    val organization: String?,
    override val errorMessage: String? = null
) : ViewState
