/*
 * Keeps the session in private SharedPreferences and broadcasts it through Rx relays. The tokens,
 * guest flag and self user are property delegates over those preferences, and getSessionMode
 * derives the mode from them on each call. Each mutator ends in fireStateChanges, which pushes the
 * stored user and current mode to relays that all instances share.
 */
package com.dravono.apps.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.google.gson.Gson
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.core.Observable
import rx.asObservable
import util.booleanPreference
import util.gsonPreference
import util.stringPreference

@Keep
class SessionManager(context: Context, gson: Gson) {
    companion object {
        private const val PREFS_NAME = "preferences"
        private val loggedOutRelay = PublishRelay.create<Boolean>()
        /**
         * These relays live in the companion, so every instance feeds and reads the same streams.
         * The Behavior relays replay their latest value to new subscribers, while loggedOutRelay
         * replays nothing.
         */
        private val sessionModeRelay = BehaviorRelay.create<SessionMode>()
        private val selfRelay = BehaviorRelay.create<SelfUser>()
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val loggedOutObservable: Observable<Boolean> = loggedOutRelay
    val selfObservable: Observable<SelfUser> =
        selfRelay
            .asObservable()
            .distinctUntilChanged()
    val sessionModeObservable: Observable<SessionMode> =
        sessionModeRelay
            .asObservable()
            .distinctUntilChanged()

    var accessToken by preferences.stringPreference()

    var refreshToken by preferences.stringPreference()

    private var isGuestMode by preferences.booleanPreference()

    private var selfUser by preferences.gsonPreference(gson, SelfUser::class.java)

    init {
        fireStateChanges()
    }

    private fun fireStateChanges() {
        // A null user is never pushed, so selfObservable keeps its last user after a logout.
        selfUser?.let(selfRelay::accept)
        sessionModeRelay.accept(getSessionMode())
    }

    @SuppressLint("ApplySharedPref")
    fun deleteAll() {
        preferences.edit().clear().commit()
        fireStateChanges()
    }

    var safeSelfUser: SelfUser?
        get() = selfUser
        set(user) {
            selfUser = user
            fireStateChanges()
            user?.let(selfRelay::accept)
        }

    fun getSelfId(): String? {
        return safeSelfUser?.userId
    }

    fun getSessionMode(): SessionMode {
        return when {
            // All three stored values are required for LOGGED_IN, and the guest flag counts only
            // when one of them is missing.
            selfUser != null && accessToken != null && refreshToken != null -> SessionMode.LOGGED_IN
            isGuestMode -> SessionMode.GUEST_MODE
            else -> SessionMode.LOGGED_OUT
        }
    }

    fun isInGuestMode(): Boolean {
        return getSessionMode() == SessionMode.GUEST_MODE
    }

    fun isLoggedIn(): Boolean {
        return getSessionMode() == SessionMode.LOGGED_IN
    }

    fun notifyLoggedOut(showLoginScreen: Boolean) {
        deleteAll()
        // This fires after the preferences are cleared, so handlers already read LOGGED_OUT from
        // getSessionMode.
        loggedOutRelay.accept(showLoginScreen)
        fireStateChanges()
    }

    fun startGuestMode() {
        accessToken = null
        refreshToken = null
        selfUser = null
        isGuestMode = true
        fireStateChanges()
    }
}
