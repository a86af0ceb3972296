/*
 * Builds the settings state for SettingsFragment. loadData first posts a fresh state holding the
 * login flag, then turns the self-user stream into onlineStatusShowing and fetches the app config
 * once, storing it for the fragment's web-settings button. A switch change is sent to the backend
 * as an inverted hidePresenceStatus preference, or turns into an error state when there is no
 * network. Stream failures keep the current state and add an error message, and the self-user
 * subscription is dropped on reload and when the view model is cleared.
 */
package com.dravono.apps.android.ui.me.settings

import app.platform.AppVisibilityTracker
import com.apollographql.apollo.api.Input
import logging.Logger
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.coreapi.type.Core_UserPreferencesInput
import com.dravono.apps.android.ui.me.UserModel
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class SettingsViewModel(
    private val appStateManager: AppVisibilityTracker,
    private val userRepository: ContactRepository,
    private val accessRepository: AuthRepository,
    private val configRepository: AppConfigRepository
) : StateViewModel<SettingsViewState>() {

    /**
     * Public for reading only, so just the config fetch in loadData can set it.
     */
    var appConfig: AppConfig? = null
        private set

    /**
     * Only the self-user subscription is kept here, since it is the one stream that stays open.
     */
    private var selfUserDisposable: Disposable? = null

    fun loadData() {
        // The new state replaces the old one, so it clears any earlier error and resets
        // onlineStatusShowing to true until the user arrives.
        postState(SettingsViewState(isLoggedIn = isLoggedIn()))

        // loadData runs on every resume, so the old subscription is disposed first; without this,
        // each resume would add another listener.
        selfUserDisposable?.dispose()
        selfUserDisposable = accessRepository.selfUserObservable
            .observeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { onError(it) },
                onNext = { selfUser -> onGetMe(selfUser) }
            )

        configRepository.getAppConfigOnce()
            .observeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.logError("Error fetching application config!") },
                onSuccess = { loadedConfig -> this.appConfig = loadedConfig }
            )
    }

    fun updateOnlineStatusVisibility(isOnlineStatusVisible: Boolean) {
        // Without a connection the switch is reverted and an error is shown
        if (!appStateManager.isNetworkConnected()) {
            val errorMessage = exceptionHandler.getNetworkErrorMessage()
            postState(SettingsViewState(errorMessage, onlineStatusShowing = !isOnlineStatusVisible))
        } else {
            // The value is inverted to fit the backend field: showing the status (true) sends
            // hidePresenceStatus = false.
            userRepository.updateUser(Core_UserInput(preferences = Input.optional(Core_UserPreferencesInput(hidePresenceStatus = Input.optional(!isOnlineStatusVisible)))))
                .observeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = { onError(it) },
                    onComplete = { Logger.logDebug("Changed user preference to hide status to: $isOnlineStatusVisible") }
                )
        }
    }

    private fun onError(e: Throwable) {
        Logger.logException(e)
        // copy keeps the other fields and clears backendLanguage.
        postState(state.copy(
            errorMessage = exceptionHandler.getErrorMessage(e),
            backendLanguage = null
        ))
    }

    private fun onGetMe(selfUser: SelfUser) {
        val userModel = UserModel.fromSelfUser(selfUser)
        // A hidden presence turns the switch off, and a visible one turns it on.
        postState(state.copy(onlineStatusShowing = !userModel.isPresenceHidden()))

    }

    override fun onCleared() {
        // Ends the self-user stream so that it posts no state after the view model is gone.
        selfUserDisposable?.dispose()
        super.onCleared()
    }
}
