/*
 * Drives the profile screen state for the current user. When an event is joined and the user is
 * logged in, it loads settings and user together, then derives the support link, the backend
 * language and the organizer and exhibitor button flags, and posts one MeViewState. Otherwise it
 * posts a logged-out state. Separate actions fetch a profile mask, change or save the language and
 * log out, each subscribing on the IO scheduler. Their failures go through handlers that post the
 * error and reset loading and the backend language.
 */
package com.dravono.apps.android.ui.me

import android.content.Context
import androidx.core.net.toUri
import com.apollographql.apollo.api.Input
import timber.log.Timber
import com.dravono.apps.android.coreapi.SettingsQuery
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.me.language.LanguageEnum
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.feature.people.mask.ProfileMask
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.platform.AppVisibilityTracker
import app.share.AppUtils

class MeViewModel(
    private val context: Context,
    private val userRepository: ContactRepository,
    private val configRepository: AppConfigRepository,
    private val accessRepository: AuthRepository,
    private val preferencesManager: PreferencesManager,
    private val appStateManager: AppVisibilityTracker,
    private val utilityRepository: ScanRepository
) : StateViewModel<MeViewState>(), EventJoinAware {

    /**
     * These flags live in the companion, so every MeViewModel instance shares them and they
     * outlast any one instance; a new instance's first state reuses the values last set by
     * applySettings.
     */
    companion object {
        private var displayOrganizerButton = false
        private var displayExhibitorButton = false
    }

    private var selectedLanguage: LanguageEnum? = null
    private var appConfig: AppConfig? = null
    private var userId: String? = null
    private var profileMask: ProfileMask? = null
    /**
     * Starts as the plain support URL from resources; applySettings replaces it with one carrying
     * the user's email and names.
     */
    private var supportUrl: String = context.getString(R.string.url_support)

    override fun onEventJoined() {
        clearDisposables()

        if (isLoggedIn()) {
            postState(state.copy(isLoading = true))
            track(
                accessRepository.fetchSettingsAndUser()
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .subscribeBy(
                        onError = ::onProfileFetchError,
                        onSuccess = { pair -> applySettings(pair.first, pair.second) }
                    )
            )
            // Runs alongside the settings fetch; getAppConfig returns null until it succeeds, and
            // a failure only logs, leaving it null.
            fetchAppConfig()
        } else {
            // Built fresh rather than copied, so earlier user data, errors and button flags
            // (defaulting to false) are dropped.
            postState(
                MeViewState(
                    user = null,
                    isLoggedIn = false
                )
            )
        }
    }

    fun getAppConfig(): AppConfig? = appConfig

    fun getSelectedEventId(): String? = eventsRepository.getSelectedEventId()

    fun getSupportUrl(): String = supportUrl

    // -- actions --

    fun fetchProfileMask() {
        // When offline, it posts the network error and sends no request.
        if (appStateManager.isNetworkConnected().not()) {
            postState(state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage()))
            return
        }

        // userId is set only in applySettings, so before settings load this returns with no
        // request and no state change.
        val id = userId ?: return
        userRepository.fetchUser(id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onError,
                onNext = { user -> profileMask = ProfileMask.fromData(user) }
            )
    }

    fun saveLanguage(languageEnum: LanguageEnum?) {
        languageEnum ?: return
        // Joins language code and country with an underscore, e.g. code "de" and country "DE" give
        // "de_DE"; a null argument does nothing.
        utilityRepository.createLocalizedContext("${languageEnum.languageCode}_${languageEnum.languageCountry}")
    }

    fun changeLanguage(languageEnum: LanguageEnum?) {
        languageEnum ?: return

        // Maps by name: the LanguageEnum constant's toString must match a Core_LanguageEnum value,
        // the reverse of findLanguage.
        val coreLanguage = Core_LanguageEnum.safeValueOf(languageEnum.toString())

        val languageInput = Input.optional(coreLanguage)
        val input = Core_UserInput(language = languageInput)

        // backendLanguage takes the new value only once the server completes the update; offline,
        // it is cleared and the network error is posted instead.
        if (appStateManager.isNetworkConnected()) {
            userRepository.updateUser(input)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = ::onError,
                    onComplete = {
                        postState(state.copy(backendLanguage = languageEnum))
                    }
                )
        } else {
            postState(
                state.copy(
                    errorMessage = exceptionHandler.getNetworkErrorMessage(),
                    backendLanguage = null
                )
            )
        }
    }

    fun logOut() {
        // A failed logout's error is cleared first, so that a second failure is posted again.
        postState(state.copy(errorMessage = null))
        // restartApp runs in doOnComplete, before the success log in onComplete; on error there is
        // no restart and onError posts the message.
        accessRepository.logout()
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnComplete { AppUtils.restartApp(context) }
            .subscribeBy(
                onError = ::onError,
                onComplete = { Timber.d("Successfully logged out") }
            )
    }

    // -- helpers --

    override fun setupStateThrottle() {
        // Posts a loading state that keeps the shared button flags, so the buttons hold their last
        // known visibility while settings reload.
        super.setupStateThrottle()

        postState(
            MeViewState(
                user = null,
                isLoggedIn = isLoggedIn(),
                displayOrganizerButton = displayOrganizerButton,
                displayExhibitorButton = displayExhibitorButton,
                isLoading = true
            )
        )
    }

    private fun applySettings(selfUser: SelfUser, settings: SettingsQuery.Data) {
        val user = UserModel.fromSelfUser(selfUser)
        userId = user.userId
        // Any exception while building the URL falls back to the bare resource URL.
        supportUrl = try {
            context.getString(R.string.url_support)
                .toUri()
                .buildUpon()
                .appendQueryParameter("email", selfUser.primaryEmail)
                .appendQueryParameter("firstname", selfUser.firstName)
                .appendQueryParameter("lastname", selfUser.lastName)
                .build()
                .toString()
        } catch (e: Exception) {
            context.getString(R.string.url_support)
        }

        // A null anywhere in the chain, or a user that is not a Core_SelfUser, gives null, and
        // findLanguage then returns null.
        val language = settings.language?.user?.asCore_SelfUser?.language

        val backendLanguage = findLanguage(language)
        selectedLanguage = backendLanguage

        // The exhibitor button needs at least one team; the organizer button needs event nodes,
        // with null events or nodes counting as false.
        displayExhibitorButton = settings.teams.isNotEmpty()
        displayOrganizerButton = settings.events?.nodes?.isNotEmpty() ?: false

        // A new state rather than a copy, so a successful load also clears any earlier
        // errorMessage.
        postState(
            MeViewState(
                user = user,
                isLoggedIn = isLoggedIn(),
                displayOrganizerButton = displayOrganizerButton,
                displayExhibitorButton = displayExhibitorButton,
                backendLanguage = backendLanguage,
                isLoading = false
            )
        )
    }

    private fun fetchAppConfig() {
        configRepository.getAppConfigOnce()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Timber.e("Error fetching application config!") },
                onSuccess = { config -> appConfig = config }
            )
    }

    private fun findLanguage(coreLanguage: Core_LanguageEnum?) =
        LanguageEnum.values().firstOrNull { it.toString() == coreLanguage?.rawValue }

    /**
     * Logs the error, posts the mapped message, clears backendLanguage and stops loading.
     */
    private fun onError(error: Throwable) {
        Timber.e(error)
        postState(
            state.copy(
                errorMessage = exceptionHandler.getErrorMessage(error),
                backendLanguage = null,
                isLoading = false
            )
        )
    }

    /**
     * Resets the same state as onError, but logs a profile-specific message.
     */
    private fun onProfileFetchError(error: Throwable) {
        Timber.e(error, "Error finding my profile!")

        postState(
            state.copy(
                errorMessage = exceptionHandler.getErrorMessage(error),
                backendLanguage = null,
                isLoading = false
            )
        )
    }
}
