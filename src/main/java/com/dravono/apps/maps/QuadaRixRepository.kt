/*
 * Wraps static map-SDK calls. searchLocations builds a filter and a query and returns a lazy
 * Single, whose async callback is turned into success or a QuadaRixException. The other lookups
 * run synchronously and return null when nothing matches.
 */
package com.dravono.apps.maps

import com.google.android.gms.maps.model.LatLngBounds
import com.quadarix.mapssdk.MPFilter
import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.MPLocationSourceStatus
import com.quadarix.mapssdk.MPQuery
import com.quadarix.mapssdk.MapExtend
import com.quadarix.mapssdk.QuadaRix
import com.quadarix.mapssdk.Venue
import com.quadarix.mapssdk.errors.MIError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class QuadaRixRepository {

    private fun queryLocations(
        mpQuery: MPQuery,
        mpFilterBuilder: MPFilter.Builder,
        emitter: SingleEmitter<List<MPLocation>>
    ) {
        QuadaRix.getLocationsAsync(
            mpQuery,
            mpFilterBuilder.build()
        ) { locations, throwable ->
            handleLocationsResult(emitter, locations, throwable)
        }
    }

    private fun handleLocationsResult(
        emitter: SingleEmitter<List<MPLocation>>,
        locations: List<MPLocation>?,
        throwable: MIError?
    ) {
        // An error takes precedence even if locations were also delivered, and a null list with no
        // error succeeds as an empty list.
        when {
            throwable != null -> emitter.onError(QuadaRixException(throwable))
            else -> emitter.onSuccess(locations ?: emptyList())
        }
    }

    fun searchLocations(query: String, numberOfResults : Int, bounds: LatLngBounds?): Single<List<MPLocation>> {
        val filterBuilder = MPFilter.Builder()
            .setTake(numberOfResults)
        // Without bounds no map extent is set, so the search is not limited to an area.
        bounds?.let {  filterBuilder.setMapExtend(MapExtend(it)) }
        val mpQuery = MPQuery.Builder().setQuery(query).build()

        // Single.create defers the query until subscription, and each subscription runs a new
        // query.
        return Single.create { emitter -> queryLocations(mpQuery, filterBuilder, emitter) }
    }

    fun findLocation(venueName: String, externalId: String): MPLocation? {
        // Scans all loaded locations and returns the first one matching both the external id and
        // the venue name.
        return QuadaRix.getLocations().find {
            it.externalId == externalId && it.venue == venueName
        }
    }

    fun getLocationById(locationId: String): MPLocation? {
        return QuadaRix.getLocationById(locationId)
    }

    fun getVenueById(venueId: String): Venue? {
        // The safe call yields null when getVenues() returns null.
        return QuadaRix.getVenues()?.getVenueById(venueId)
    }


    fun isLocationSourceAvailable(): Boolean {
        // False when there is no location source or its status is anything other than AVAILABLE.
        return QuadaRix.getQuadaRixLocationSource()?.status == MPLocationSourceStatus.AVAILABLE
    }
}
