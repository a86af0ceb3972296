package com.dravono.apps.android.ui.pellatro

import com.dravono.apps.core.data.PellatroVenueRepository
import com.dravono.apps.core.ui.base.StateViewModel
import io.pellatro.mapwizesdk.api.Place
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import util.AppLogger

class PellatroViewModel(private val pellatroRepository: PellatroVenueRepository) : StateViewModel<LabeledText>() {

    /**
     * Kept only so that the error log can include the ids that failed.
     */
    private var exhibitorId: String? = null
    private var venueId: String? = null

    fun loadPlace(exhibitorId: String, venueId: String) {
        this.exhibitorId = exhibitorId
        track(pellatroRepository.getExhibitorPlaceByVenueId(exhibitorId, venueId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = ::onPlaceError,
                onComplete = { Logger.warning("There is no such place with the following ID: $exhibitorId") },
                onSuccess = ::onPlaceFetched
            )
        )
    }

    fun loadVenue(venueId: String) {
        this.venueId = venueId
        // The success value is ignored, and only errors reach the state.
        track(pellatroRepository.getVenue(venueId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onVenueError))
    }

    private fun onPlaceError(e: Throwable) {
        Logger.error(e, "Error fetching pellatro place")
        val message = "Invalid place id for pellatro: $exhibitorId"
        AppLogger.logMessage(message)
        postState(LabeledText(text = exceptionHandler.getErrorMessage(e)))
    }

    /**
     * The place's placeId becomes the label that renderStateView uses to focus the map.
     */
    private fun onPlaceFetched(place: Place) = postState(LabeledText(place.placeId, null))

    private fun onVenueError(e: Throwable) {
        Logger.error(e, "Error fetching pellatro venue")
        val message = "Invalid venue id for pellatro: $venueId"
        AppLogger.logMessage(message)
        postState(LabeledText(text = exceptionHandler.getErrorMessage(e)))
    }
}
