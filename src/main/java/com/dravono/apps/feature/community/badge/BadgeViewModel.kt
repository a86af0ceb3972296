package com.dravono.apps.feature.community.badge

import timber.log.Timber
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.kotlin.subscribeBy

class BadgeViewModel(
    private val accessRepository: AuthRepository
) : StateViewModel<BadgeViewState>() {

    /**
     * Each call starts a new subscription, and nothing here keeps or disposes the returned handle.
     */
    fun loadSelfUser() {
        accessRepository.selfUserObservable
            .observeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onUserFetchError,
                onNext = ::onUserFetched
            )
    }

    private fun onUserFetchError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching user")
        val error = exceptionHandler.getErrorMessage(throwable)
        // On failure the name and organization are blanked and the error message is carried in the
        // state.
        postState(BadgeViewState("", "", error))
    }

    private fun onUserFetched(user: SelfUser) {
        // Organization may be null and is then shown as empty text.
        postState(BadgeViewState(user.name, user.company))
    }
}
