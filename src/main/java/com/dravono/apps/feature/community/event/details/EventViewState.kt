/*
 * Holds a single snapshot of the event details screen. The view model posts either a new instance
 * or a copy with some fields changed. isAttending defaults to true, while scanning defaults to
 * disabled.
 */
package com.dravono.apps.feature.community.event.details

import com.dravono.apps.feature.people.mask.Mask
import app.home.items.Advertisement
import app.home.items.Section
import com.dravono.apps.core.ui.base.ViewState
import theme.ColorScheme

data class EventViewState(
    val eventName: String? = null,
    val sections: List<Section>,
    val displayMode: EventDisplayMode = EventDisplayMode.LIST,
    val coloring: ColorScheme? = null,
    val isLoading: Boolean = false,
    override val errorMessage: String? = null,
    val advertisement: Advertisement? = null,
    val mask: Mask? = null,
    val isAttending: Boolean = true,
    val isScanEnabled: Boolean = false
) : ViewState
