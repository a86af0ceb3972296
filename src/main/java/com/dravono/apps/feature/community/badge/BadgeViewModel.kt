/*
 * Turns the current-user stream from AuthRepository into BadgeViewState values. loadSelfUser
 * subscribes, each emitted SelfUser posts its name and company, and a failure posts a state with
 * empty fields and a message from exceptionHandler. The single subscription field is what both
 * loadSelfUser and onCleared dispose.
 */
package com.dravono.apps.feature.community.badge

import timber.log.Timber
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class BadgeViewModel(
    private val accessRepository: AuthRepository
) : StateViewModel<BadgeViewState>() {

    private var selfUserDisposable: Disposable? = null

    /**
     * Each call starts a new subscription, replacing and disposing the previous one; it is disposed when cleared.
     */
    fun loadSelfUser() {
        selfUserDisposable?.dispose()
        selfUserDisposable = accessRepository.selfUserObservable
            .observeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onUserFetchError,
                onNext = ::onUserFetched
            )
    }

    override fun onCleared() {
        selfUserDisposable?.dispose()
        super.onCleared()
    }

    /**
     * In RxJava an error ends the subscription, so no further users arrive until loadSelfUser is
     * called again.
     */
    private fun onUserFetchError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching user")
        val error = exceptionHandler.getErrorMessage(throwable)
        postState(BadgeViewState("", "", error))
    }

    /**
     * company may be null, which the nullable organization field accepts.
     */
    private fun onUserFetched(user: SelfUser) {
        postState(BadgeViewState(user.name, user.company))
    }
}
