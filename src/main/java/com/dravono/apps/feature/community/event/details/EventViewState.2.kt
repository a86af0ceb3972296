package com.dravono.apps.feature.community.event.details

import app.home.items.Advertisement
import app.home.items.Section
import theme.ColorScheme
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.people.mask.Mask

/**
 * View state for the event details screen; only eventName and sections lack defaults, so every
 * other field starts empty, off, LIST, or with isAttending true.
 */
data class EventViewState(
  val eventName: String?,
  val sections: List<Section>,
  val displayMode: EventDisplayMode = EventDisplayMode.LIST,
  val coloring: ColorScheme? = null,
  val isLoading: Boolean = false,
  override val errorMessage: String? = null,
  val advertisement: Advertisement? = null,
  val mask: Mask? = null,
  val isScanEnabled: Boolean = false,
  val isAttending: Boolean = true,
) : ViewState
