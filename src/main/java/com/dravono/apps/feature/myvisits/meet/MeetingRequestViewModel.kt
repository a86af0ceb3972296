/*
 * Sends a meeting request either to an exhibitor or to a user, and reports progress to the screen
 * as BookMeetingViewState. Each send first posts a loading state, then runs the repository call on
 * the I/O scheduler. On failure it posts the message from exceptionHandler, and on success it
 * posts isSuccess = true; both clear loading.
 */
package com.dravono.apps.feature.myvisits.meet

import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class MeetingRequestViewModel(private val userRepository: ContactRepository) : StateViewModel<BookMeetingViewState>() {

    /**
     * Logs the failure and leaves isSuccess false, so the screen can show errorMessage.
     */
    private fun onMeetingBookError(e: Throwable) {
        Logger.d(e, "Error booking a meeting!")
        val errorMessage = exceptionHandler.getErrorMessage(e)
        postState(
            BookMeetingViewState(
                isLoading = false,
                isSuccess = false,
                errorMessage = errorMessage
            )
        )
    }

    private fun showBookSuccess() {
        postState(
            BookMeetingViewState(
                isLoading = false,
                isSuccess = true
            )
        )
    }

    fun sendExhibitorMeetingRequest(
        exhibitorId: String,
        slot: Slot,
        placeId: String,
        message: String?
    ) {
        postState(BookMeetingViewState(isLoading = true))
        val sendMeetingRequestSingle = eventsRepository.sendMeetingRequestToExhibitor(
            exhibitorId,
            slot.meetingId,
            placeId,
            message
        )
            .subscribeOn(schedulerProvider.ioScheduler)

        // The first handler receives errors and the second runs on success; any value delivered on
        // success is ignored.
        sendMeetingRequestSingle.subscribeBy(
            ::onMeetingBookError, { showBookSuccess() }
        )
    }

    fun sendUserMeetingRequest(
        userId: String,
        slot: Slot,
        placeId: String,
        message: String?
    ) {
        postState(BookMeetingViewState(isLoading = true))
        // Uses the injected ContactRepository, while the exhibitor path uses eventsRepository;
        // from the Slot, only slot.meetingId is sent.
        val sendMeetingRequestSingle = userRepository.sendMeetingRequest(
            userId,
            slot.meetingId,
            placeId,
            message
        )
            .subscribeOn(schedulerProvider.ioScheduler)

        sendMeetingRequestSingle.subscribeBy(
            ::onMeetingBookError, { showBookSuccess() }
        )
    }

}
