/*
 * Drives the map screen. loadVenue looks up the venue and posts a map state, and on the first load
 * it also emits an event that focuses the init location or the venue bounds. Floor, search and
 * selection calls copy the current map state, so they have no effect unless a map state is
 * showing. One-off commands such as Dismiss, SelectPLace and StartExhibitorScreen go through the
 * separate events stream, not through state.
 */
package com.dravono.apps.maps

import androidx.lifecycle.LiveData
import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.Venue
import com.dravono.apps.core.ui.base.StateViewModel
import app.livedata.DispatchMode
import app.livedata.PendingLiveData
import mapsearch.ExhibitorDetector
import mapsearch.LocationTextGenerator
import mapsearch.SearchUseCase
import util.subscribeSingle

class MapViewModel(
    private val mapInitData: MapInitData,
    private val quadaRixRepository: QuadaRixRepository,
    private val locationTextGenerator : LocationTextGenerator,
    private val searchUseCase: SearchUseCase,
    private val exhibitorDetector: ExhibitorDetector) : StateViewModel<MapState>() {

    /**
     * Set by each loadVenue and null when the lookup failed. search takes its bounding box from
     * here.
     */
    private var currentVenue: Venue? = null
    /**
     * Kept across reloads so that a later loadVenue keeps the floor the user picked instead of the
     * venue default.
     */
    private var selectedFloorIndex: Int? = null

    private val stateSource = PendingLiveData<MapEvent>(DispatchMode.PreferFirstObserver)
    val events: LiveData<MapEvent> = stateSource
    /**
     * Cleared at the end of the first loadVenue whether or not the venue was found, so the init
     * location is looked up at most once.
     */
    private var isInitialLoad = true

    fun selectFloor(floorIndex: Int) {
        selectedFloorIndex = floorIndex
        updateMapWithBoundaries { it.copy(selectedFloor = floorIndex) }
    }

    // Only the first load focuses on the location passed in the init data.
    private fun findInitialLocation(venue: Venue) =
        if (isInitialLoad) {
            mapInitData.exhibitorId?.let { externalId ->
                quadaRixRepository.findLocation(venue.name, externalId)
            }
        } else {
            null
        }

    fun loadVenue() {
        val venue = quadaRixRepository.getVenueById(mapInitData.venueId)
        currentVenue = venue
        if (venue != null) {
            val bounds = venue.latLngBoundingBox
            val initialLocation = findInitialLocation(venue)
            val isLocationSourceAvailable = quadaRixRepository.isLocationSourceAvailable()
            // Priority is the init location's floor, then a floor chosen earlier, then the venue
            // default. For example, a first load with the exhibitor on floor 2 gives 2, and after
            // selectFloor(3) a reload gives 3.
            val defaultFloor = initialLocation?.floor ?: selectedFloorIndex ?: venue.defaultFloor
            postState(
                MapState.MapWithBoundaries(
                    bounds,
                    isLocationSourceAvailable,
                    defaultFloor))
            // Only the first load moves the camera. A found location wins over bounds, and with
            // neither no event is sent.
            if (isInitialLoad) {
                when {
                  initialLocation != null -> stateSource.setValue(MapEvent.SelectPLace(false, initialLocation))
                  bounds != null -> stateSource.setValue(MapEvent.MoveMapEvent(bounds))
                }
            }
        } else {
            postState(MapState.ErrorState)
        }
        isInitialLoad = false
    }

    fun clearSearch() {
        updateMapWithBoundaries { it.copy(searchState = SearchState.Idle) }
    }

    fun search(query: String) {
        if (query.isBlank()) {
            updateMapWithBoundaries {
                it.copy(selectionDetails = null, searchState = SearchState.Idle)
            }
        } else {
            val venue = currentVenue
            searchUseCase
                .search(query, 15, venue?.latLngBoundingBox)
                .subscribeSingle { locations ->
                    updateMapWithBoundaries { state ->
                            state.copy(
                                searchState =
                                when {
                                    locations.isEmpty() -> SearchState.Empty
                                    else -> SearchState.Results(locations)
                                })
                    }
                }
        }
    }


    // Applies the update only while the map itself is shown.
    private fun updateMapWithBoundaries(update: (MapState.MapWithBoundaries) -> MapState.MapWithBoundaries) {
        // hasState() is checked before reading state, so calls made before the first postState do
        // nothing.
        val state = if (hasState()) state else null
        if (state is MapState.MapWithBoundaries) {
            postState(update(state))
        }
    }

    fun selectLocationById(locationId: String) {
        val location = quadaRixRepository.getLocationById(locationId)
        if (location != null) {
            // The search is reset first so that the result list closes when a location is picked
            // from it.
            updateMapWithBoundaries { it.copy(searchState = SearchState.Idle) }
            // Dismiss is sent before SelectPLace so the previous highlight is removed before the
            // new one is drawn.
            stateSource.setValue(MapEvent.Dismiss)
            stateSource.setValue(MapEvent.SelectPLace(true, location))
        }
    }


    fun selectLocation(place: MPLocation) {
        val locationText = locationTextGenerator.generate(place.getFloorName(), place.type)
        val isExhibitor = exhibitorDetector.isExhibitor(place.externalId)
        val exhibitorId = place.externalId
        // Exhibitor details are built only when the detector accepts the external id and that id
        // is non-null. Otherwise the selection shows plain place details.
        val exhibitorDetails = if (isExhibitor && exhibitorId != null) {
            ExhibitorDetails(exhibitorId, eventsRepository.currentEventId.orEmpty())
        } else null
        updateMapWithBoundaries {
            it.copy(
                selectionDetails = SelectionDetails(
                    place.name,
                    locationText,
                    place.description,
                    exhibitorDetails
                )
            )
        }
    }

    fun clearSelection() {
        updateMapWithBoundaries { it.copy(selectionDetails = null) }
    }

    fun showExhibitorList() {
        // Leaving the map state here means that later floor, search and selection calls are
        // ignored until loadVenue posts a map state again.
        postState(MapState.EmptyState)
    }

    fun showSearch() {
        postState(MapState.LoadingState)
    }

    fun selectExhibitor(exhibitorDetails: ExhibitorDetails) {
        stateSource.setValue(MapEvent.StartExhibitorScreen(exhibitorDetails.exhibitorId, exhibitorDetails.eventId))
    }

    companion object {}

    interface Factory {
        fun create(mapInitData: MapInitData): MapViewModel
    }
}
