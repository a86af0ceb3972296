/*
 * Turns an event's map settings into an optional map list item. toLocation picks a branch by
 * provider and passes the venue id and API key to createLocation, which builds a MapsPeopleView
 * only when both are present; every other path gives null, and the result is returned as a plain
 * ViewItem.
 */
package com.dravono.apps.feature.community.event.details

import app.home.items.MapsPeopleView
import app.home.items.ViewItem
import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.dravono.apps.android.coreapi.type.Core_MapsProviderEnum

class EventMapsMapper {
  private fun createLocation(
    viewId: String,
    name: String,
    color: Int,
    iconUrl: String?,
    mapVenueId: String?,
    mapApiKey: String?
  ): MapsPeopleView? {
    // A missing venue id or missing API key drops the whole item rather than building one with
    // partial map data.
    if (mapVenueId == null) return null
    if (mapApiKey == null) return null

    return MapsPeopleView(
      viewId = viewId,
      name = name,
      color = color,
      iconUrl = iconUrl,
      mapApiKey = mapApiKey,
      mapVenueId = mapVenueId,
    )
  }

  fun toLocation(
    mapsEventView: MapsEventView,
    viewId: String,
    name: String,
    color: Int,
    iconUrl: String?
  ): ViewItem? {
    // Only the QUADARIX provider yields a map item; any other provider returns null, so callers
    // must handle a missing location.
    return when (mapsEventView.mapsProvider) {
      Core_MapsProviderEnum.QUADARIX -> {
        // The venue id and key are read from the event here, while the display fields come from
        // the caller.
        createLocation(
          viewId,
          name,
          color,
          iconUrl,
          mapsEventView.mapsVenueId,
          mapsEventView.mapsApiKey
        )
      }

      else -> null
    }
  }
}
