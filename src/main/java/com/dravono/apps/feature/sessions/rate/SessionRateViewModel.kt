/*
 * Submits a session rating and feedback and reports the outcome as SessionRateViewState updates
 * for the fragment to render. rateSession posts LOADING and runs rateProgram on the io scheduler.
 * The request ends in SUCCESS, carrying the values sent, or in FAILURE, carrying a message from
 * exceptionHandler.
 */
package com.dravono.apps.feature.sessions.rate

import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

internal class SessionRateViewModel : StateViewModel<SessionRateViewState>() {

    fun rateSession(
        sessionId: String,
        rating: Float?,
        feedback: String?
    ) {
        postState(SessionRateViewState(state = SessionRateViewState.Status.LOADING))
        val disposable = eventsRepository.rateProgram(sessionId, rating, feedback)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                {
                    handleRateError(it)
                },
                {
                    handleSuccess(rating, feedback)
                }
            )
        track(disposable)
    }

    /**
     * Copies the current state, so any field not set here, such as errorMessage, carries over from
     * it.
     */
    private fun handleSuccess(rating: Float?, feedback: String?) {
        postState(
            state.copy(
                rating = rating,
                feedback = feedback,
                state = SessionRateViewState.Status.SUCCESS
            )
        )
    }

    private fun handleRateError(error: Throwable) {
        Logger.d(error, "Error rating session")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        // Builds a fresh state, so rating and feedback fall back to null.
        postState(
            SessionRateViewState(
                errorMessage = errorMessage,
                state = SessionRateViewState.Status.FAILURE
            )
        )
    }
}
