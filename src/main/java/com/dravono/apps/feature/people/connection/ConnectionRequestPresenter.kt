/*
 * Sends a connection request to a user and publishes loading, success or error states for the
 * view. sendConnectionRequest posts a loading state, passes the message through nullIfBlank and
 * subscribes the repository call on the I/O scheduler. Completion posts a requested state, and an
 * error posts one holding the handler's message.
 */
package com.dravono.apps.feature.people.connection

import logging.Logger
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import util.nullIfBlank

class ConnectionRequestPresenter(
    private val userRepository: ContactRepository
) : StateViewModel<ConnectionRequestViewState>() {

    private fun onError(throwable: Throwable) {
        Logger.d(throwable, "Error sending connection request")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Each posted state is a new object, so isLoading and requested fall back to false here.
        postState(ConnectionRequestViewState(errorMessage = errorMessage))
    }

    private fun onRequestSent() {
        postState(ConnectionRequestViewState(requested = true))
    }

    fun sendConnectionRequest(userId: String, tempId: String?, message: String?) {
        postState(ConnectionRequestViewState(isLoading = true))

        val messageToSend = message?.nullIfBlank()

        userRepository.sendConnectionRequest(userId, tempId, messageToSend)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy({ onError(it) }, { onRequestSent() })
    }
}
