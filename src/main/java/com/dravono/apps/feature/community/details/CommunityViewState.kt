/*
 * Holds the community details screen state; the defaults describe a screen with no sections, no
 * loading and no error.
 */
package com.dravono.apps.feature.community.details

import app.community.items.SectionItem
import com.dravono.apps.core.ui.base.ViewState

data class CommunityViewState(
    val sections: List<SectionItem> = emptyList(),
    val isLoading: Boolean = false,
    val name: String = "",
    val isNetworkAvailable: Boolean = true,
    override val errorMessage: String? = null
) : ViewState
