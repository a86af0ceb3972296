package com.dravono.apps.feature.bravano.details

import app.sections.VenueMap
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.dravono.apps.android.coreapi.type.Core_MapsProviderEnum

/** Resolves the right [VenueMap] configuration from the map views embedded in [ExhibitorData.View]. */
class ExhibitorMapResolver {

  /**
   * Takes the first view that yields a map config. A view with neither map fragment, or with an
   * incomplete one, is skipped, so an empty list or no match gives null.
   */
  fun resolveMapConfig(views: List<ExhibitorData.View>): VenueMap? =
    views
      .asSequence()
      .mapNotNull { view ->
        val pellatro = view.fragments.pellatroEventView
        val mapsIndoor = view.fragments.mapsEventView
        when {
          // PellaTro is checked before the indoor maps view when a view has both; a null name
          // becomes "".
          pellatro != null -> VenueMap.PellaTro(pellatro.venueId, pellatro.name ?: "")
          mapsIndoor != null -> resolveQuadaRix(mapsIndoor)
          else -> null
        }
      }
      .firstOrNull()

  private fun resolveQuadaRix(mapsEventView: MapsEventView): VenueMap? =
    if (mapsEventView.mapsProvider == Core_MapsProviderEnum.QUADARIX) buildMapsConfig(mapsEventView) else null

  private fun buildMapsConfig(mapsEventView: MapsEventView): VenueMap? {
    val apiKey = mapsEventView.mapsApiKey
    val venueId = mapsEventView.mapsVenueId
    // Both the key and the venue id are needed; if either is null the view is dropped.
    return if (apiKey != null && venueId != null) VenueMap.MapsIndoor(apiKey, venueId) else null
  }
}
