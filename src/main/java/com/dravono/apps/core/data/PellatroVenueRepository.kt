package com.dravono.apps.core.data

import ed.Maybe
import ed.MaybeEmitter
import io.pellatro.mapwizesdk.api.a_2
import io.pellatro.mapwizesdk.api.c0_2
import io.pellatro.mapwizesdk.api.p0_2
import io.pellatro.mapwizesdk.api.w_2

/**
 * Repository used to get Pellatro venue data
 * Every public method is returning a Pellatro object wrapped in a Maybe
 * The inner functions are using the Pellatro api methods and forwarding the success or error up
 * through the Maybe
 */
class PellatroVenueRepository {

  /**
   * Bridges the callback API to the Maybe emitter: success resolves it, and the error callback
   * forwards the failure through it.
   */
  private fun fetchVenue(venueId: String, single: MaybeEmitter<p0_2>) {
    val callback = object : a_2<p0_2> {
      override fun onSuccess(venue: p0_2) {
        single.onSuccess(venue)
      }

      override fun b(error: Throwable) {
        single.a(error)
      }
    }
    // The request starts when the Maybe is subscribed, since this runs inside Maybe.create.
    w_2.a().f(venueId, callback)
  }

  private fun fetchExhibitorPlace(exhibitorId: String, venue: p0_2, single: MaybeEmitter<c0_2>) {
    val callback = object : a_2<c0_2> {
      override fun onSuccess(place: c0_2) {
        single.onSuccess(place)
      }

      override fun b(error: Throwable) {
        single.a(error)
      }
    }
    w_2.a().b(exhibitorId, venue, callback)
  }

  /**
   * Delegates to the public Maybe factory so the nested lookup also starts lazily on subscription.
   */
  private fun lookupExhibitorInVenue(exhibitorId: String, venue: p0_2) =
    getExhibitorPlace(exhibitorId, venue)

  fun getVenue(venueId: String): Maybe<p0_2> = Maybe.create { fetchVenue(venueId, it) }

  fun getExhibitorPlace(exhibitorId: String, venue: p0_2) =
    Maybe.create<c0_2> {
      fetchExhibitorPlace(exhibitorId, venue, it)
    }

  /**
   * Chains the two lookups so the place query only runs once the venue has loaded; a venue error
   * ends the chain without querying places.
   */
  fun getExhibitorPlaceByVenueId(exhibitorId: String, venueId: String) = getVenue(venueId).h { venue ->
    lookupExhibitorInVenue(exhibitorId, venue)
  }

}
