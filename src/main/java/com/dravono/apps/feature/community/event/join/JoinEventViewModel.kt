/*
 * Holds the join screen's state and runs its two requests on the IO scheduler. Setup posts an
 * empty state, then listens for the signed-in user to add their details to the support URL.
 * `joinWithCode` and `sendMagicLink` post a loading state first; each result handler then posts a
 * copy of the current state with loading cleared and a message or error set. Every subscription
 * goes through `track`.
 */
package com.dravono.apps.feature.community.event.join

import android.content.Context
import androidx.core.net.toUri
import com.dravono.apps.android.coreapi.JoinEventMutation
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.data.model.SelfUser
import community.StringIds
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

internal class JoinEventViewModel(
    context: Context,
    private val userRepository: ContactRepository,
    private val accessRepository: AuthRepository
) : StateViewModel<JoinViewState>() {
    /**
     * Resolved once from the context, so posted states hold plain text.
     */
    private val alreadyInEventMessage = context.getString(StringIds.eventCodeAlreadyExist)
    private val successMessage = context.getString(StringIds.joinEventCodeSuccess)
    private val invalidCodeMessage = context.getString(StringIds.eventCodeIsInvalid)
    private val magicLinkSentMessage = context.getString(StringIds.magicLinkSentConfirmation)

    /**
     * Starts as the bare support URL; `onMeFetched` replaces it with a version that carries query
     * parameters.
     */
    var supportUrl: String = context.getString(StringIds.urlSupport)
        private set

    override fun setupStateThrottle() {
        super.setupStateThrottle()

        // Posted before the user subscription, so the screen has a state to render straight away.
        postState(JoinViewState())

        val selfUserObservable = accessRepository.selfUserObservable
            .subscribeOn(schedulerProvider.ioScheduler)

        track(
            selfUserObservable.subscribeBy(
                onError = { throwable -> Logger.log(throwable, "Error fetching user's profile") },
                onNext = ::onMeFetched
            )
        )
    }

    fun joinWithCode(code: String) {
        // A fresh state rather than a copy clears the previous event id, community id, message and
        // error. This lets the fragment treat the next success as a new join.
        postState(JoinViewState(isJoinCodeLoading = true))

        val joinSingle = eventsRepository.joinEventWithCode(code)
            .subscribeOn(schedulerProvider.ioScheduler)

        track(
            joinSingle.subscribeBy(::onJoinError, ::onJoinSuccess)
        )
    }

    fun sendMagicLink(email: String) {
        // A copy keeps the join fields and only clears the previous error.
        postState(state.copy(isMagicLinkLoading = true, errorMessage = null))

        val sendCompletable = userRepository.sendAuthEmail(email)
            .subscribeOn(schedulerProvider.ioScheduler)

        track(
            sendCompletable.subscribeBy(
                ::onMagicLinkError,
                onComplete = { showMagicLinkSent(email) })
        )
    }

    private fun onJoinError(throwable: Throwable) {
        val message = exceptionHandler.getErrorMessage(throwable)
        // The message is cleared, so no success toast appears next to the error.
        postState(state.copy(isJoinCodeLoading = false, message = null, errorMessage = message))
    }

    private fun onJoinSuccess(response: JoinEventMutation.Data) {
        // Checked in order: `alreadyInEvent == true` wins even when an event is returned, and a
        // null flag counts as false. Only a returned event with no such flag gives no error.
        val errorMessage = when {
            response.core_joinEventWithCode.alreadyInEvent == true -> alreadyInEventMessage
            response.core_joinEventWithCode.event == null -> invalidCodeMessage
            else -> null
        }

        // The message is always the success text, and the event ids are kept even when an error is
        // set. The fragment shows and navigates only when the error is null.
        postState(
            state.copy(
                isJoinCodeLoading = false,
                message = successMessage,
                errorMessage = errorMessage,
                eventId = response.core_joinEventWithCode.event?.fragments?.eventBasicInfo?.id,
                communityId = response.core_joinEventWithCode.event?.fragments?.eventBasicInfo?.community?.id
            )
        )
    }

    private fun onMagicLinkError(throwable: Throwable) {
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(isMagicLinkLoading = false, message = null, errorMessage = message))
    }

    private fun showMagicLinkSent(email: String) {
        // Clears any earlier error, so the confirmation toast is allowed to show.
        postState(state.copy(isMagicLinkLoading = false, message = magicLinkSentMessage, errorMessage = null))
    }

    private fun onMeFetched(user: SelfUser) {
        val uri = supportUrl.toUri()

        // `Uri.Builder` encodes each value and appends it to the current URL as the `email`,
        // `firstname` and `lastname` parameters.
        supportUrl = uri.buildUpon()
            .appendQueryParameter("email", user.primaryEmail)
            .appendQueryParameter("firstname", user.firstName)
            .appendQueryParameter("lastname", user.lastName)
            .build()
            .toString()
    }
}
