/*
 * Stores the tokens from the web login, waits for the self-user request to end and posts loading,
 * success or error states.
 */
package com.dravono.apps.feature.login

import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import util.AppLogger

class LoginViewModel(
    private val accessRepository: AuthRepository
) : StateViewModel<LoginViewState>() {

    fun login(refreshToken: String, accessToken: String) {
        postState(LoginViewState(isLoading = true))

        accessRepository.saveTokens(accessToken, refreshToken)

        accessRepository.selfUserObservable
            .ignoreElements()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = this::onLoginError, onComplete = this::onLoggedIn)
    }

    override fun onLoggedIn() {
        // The logger gets a user id only when the self user has one; success is posted either way.
        accessRepository.selfUser?.userId?.let { userId ->
            AppLogger.setUserId(userId)
        }
        postState(LoginViewState(didLogIn = true))
    }

    private fun onLoginError(throwable: Throwable) {
        val msg = exceptionHandler.getErrorMessage(throwable)
        postState(LoginViewState(errorMessage = msg))
    }
}
