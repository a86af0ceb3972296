package com.dravono.apps.core.data

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.pellatro.mapwizesdk.api.ApiCallback
import io.pellatro.mapwizesdk.api.ApiProvider
import io.pellatro.mapwizesdk.api.Place
import io.pellatro.mapwizesdk.api.Venue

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
  private fun fetchVenue(venueId: String, single: MaybeEmitter<Venue>) {
    val callback = object : ApiCallback<Venue> {
      override fun onSuccess(venue: Venue) {
        single.onSuccess(venue)
      }

      override fun onError(error: Throwable) {
        single.onError(error)
      }
    }
    // The request starts when the Maybe is subscribed, since this runs inside Maybe.create.
    ApiProvider.getApi().getVenue(venueId, callback)
  }

  private fun fetchExhibitorPlace(exhibitorId: String, venue: Venue, single: MaybeEmitter<Place>) {
    val callback = object : ApiCallback<Place> {
      override fun onSuccess(place: Place) {
        single.onSuccess(place)
      }

      override fun onError(error: Throwable) {
        single.onError(error)
      }
    }
    ApiProvider.getApi().getPlaceByName(exhibitorId, venue, callback)
  }

  /**
   * Delegates to the public Maybe factory so the nested lookup also starts lazily on subscription.
   */
  private fun lookupExhibitorInVenue(exhibitorId: String, venue: Venue) =
    getExhibitorPlace(exhibitorId, venue)

  fun getVenue(venueId: String): Maybe<Venue> = Maybe.create { fetchVenue(venueId, it) }

  fun getExhibitorPlace(exhibitorId: String, venue: Venue) =
    Maybe.create<Place> {
      fetchExhibitorPlace(exhibitorId, venue, it)
    }

  /**
   * Chains the two lookups so the place query only runs once the venue has loaded; a venue error
   * ends the chain without querying places.
   */
  fun getExhibitorPlaceByVenueId(exhibitorId: String, venueId: String) = getVenue(venueId).flatMap { venue ->
    lookupExhibitorInVenue(exhibitorId, venue)
  }

}
