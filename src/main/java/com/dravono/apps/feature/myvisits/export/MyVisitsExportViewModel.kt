/*
 * Drives the visits export screen: loadMyVisits fetches a calendar link and exportMyVisitsPdf
 * fetches a PDF link, both from eventsRepository on the IO scheduler. Each request first sets a
 * loading state, then one callback replaces it with a fresh state holding the link or an error.
 * setup must run before either export, because both read the eventId it stores.
 */
package com.dravono.apps.feature.myvisits.export

import android.content.Context
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.feature.myvisits.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import org.threeten.bp.ZoneId

class MyVisitsExportViewModel(context: Context) :
  StateViewModel<ExportMyVisitsViewState>() {

  /**
   * Resolved once at construction, so later state updates need no Context.
   */
  private val noCalendarText: String = context.getString(R.string.my_visit_export_no_calendar)

  init {
    postState(ExportMyVisitsViewState())
  }

  fun setup(eventId: String) {
    setEventId(eventId)
  }

  private fun onCalendarExported(calendarUrl: String) {
    postState(
      ExportMyVisitsViewState(
        isLoading = false,
        calendarUrl = calendarUrl,
      ),
    )
  }

  /**
   * Shared by both exports: a request that completes with no value shows the no-calendar text,
   * even for the PDF.
   */
  private fun onEmptyData() {
    postState(ExportMyVisitsViewState(isLoading = false, errorMessage = noCalendarText))
  }

  private fun onExportError(error: Throwable) {
    Logger.d(error, "Error fetching iCal!")
    val message = exceptionHandler.getErrorMessage(error)

    postState(
      ExportMyVisitsViewState(
        isLoading = false,
        errorMessage = message,
      ),
    )
  }

  private fun onExportMyVisitsPdf(myVisitsPdfUrl: String) {
    postState(ExportMyVisitsViewState(isLoading = false, myVisitsPdfUrl = myVisitsPdfUrl))
  }

  private fun onExportMyVisitsPdfError(error: Throwable) {
    Logger.d(error, "Error fetching my visits")
    val message = exceptionHandler.getErrorMessage(error)


    postState(
      ExportMyVisitsViewState(
        isLoading = false,
        errorMessage = message,
      ),
    )
  }

  fun loadMyVisits(includeCancelled: Boolean, upcomingOnly: Boolean) {
    // Drops repeat taps while a request is in flight, so only one subscription runs.
    if (state.isLoading) return

    setStateImmediate(ExportMyVisitsViewState(isLoading = true))

    eventsRepository
      .getMyVisits(
        eventId = eventId,
        upcomingOnly = upcomingOnly,
        includeCancelledActions = includeCancelled,
      )
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(this::onExportError, this::onEmptyData, this::onCalendarExported)
  }

  fun exportMyVisitsPdf() {
    setStateImmediate(ExportMyVisitsViewState(isLoading = true))

    val selectedEvent = eventsRepository.selectedEvent
    // The device zone wins when the event is flagged for it; otherwise the event's own zone is
    // used, or null when no event is selected.
    val timezone = when {
      selectedEvent?.isDeviceTimezone == true -> ZoneId.systemDefault().id
      else -> eventsRepository.selectedEvent?.timezone
    }

    eventsRepository
      .exportEventFile(eventId = eventId, timezone = timezone)
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(
        this::onExportMyVisitsPdfError,
        this::onEmptyData,
        this::onExportMyVisitsPdf,
      )
  }
}
