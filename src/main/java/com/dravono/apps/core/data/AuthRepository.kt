/*
 * Wraps login, secret reset, logout, push-token registration and the self-user profile around the
 * CoreClient GraphQL client and a REST logout call, and exposes each one as an RxJava stream. The
 * user and both tokens are not held here; they are read and written through SessionManager. Login
 * and reset save the returned tokens before fetching the self user, so that query is issued only
 * after the new tokens are stored. Logout revokes the refresh token and unregisters the push
 * token, and only then wipes the database, preferences, storage, session and tracking data.
 */
package com.dravono.apps.core.data

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.dravono.apps.android.coreapi.LoginSecretMutation
import com.dravono.apps.android.coreapi.ResetAndLoginMutation
import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.android.coreapi.SettingsQuery
import com.dravono.apps.core.data.model.general.LogoutBody
import com.dravono.apps.core.data.network.AuthRestApi
import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.tracking.EventTracker
import api.CoreClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import logging.Logger
import util.ReadWriteDelegate
import com.dravono.apps.core.data.db.room.AppDatabase

class AuthRepository constructor(
  private val context: Context,
  private val firebaseMessaging: FirebaseMessaging,
  private val coreApolloClient: CoreClient,
  private val dravonoAnalytics: EventTracker,
  private val preferencesManager: PreferencesManager,
  private val simpleStorage: SimpleStorage,
  private val sessionManager: SessionManager,
  private val db: AppDatabase,
  private val eventsRepository: EventsRepository,
  private val authRestApi: AuthRestApi
) {
  /**
   * Each of these three properties is backed by the referenced SessionManager member through
   * ReadWriteDelegate.
   */
  var selfUser: SelfUser? by ReadWriteDelegate(sessionManager::safeSelfUser)
	var accessToken: String? by ReadWriteDelegate(sessionManager::accessToken)
  var refreshToken: String? by ReadWriteDelegate(sessionManager::refreshToken)

  val selfUserObservable: Observable<SelfUser>
    get() {
      // Emits the stored user first, if there is one, and then the freshly fetched user. concat
      // subscribes to fetchMe only after the cached Single succeeds, so with no stored user the
      // stream carries only the network result.
      val storedSelfUser = selfUser

      return Single
        .concat(listOfNotNull(storedSelfUser?.let { Single.just(it) }, fetchMe()))
        .toObservable()
    }

  val selfObservable: Observable<SelfUser>
    get() = sessionManager.selfObservable

  val isInGuestMode: Boolean
    get() = sessionManager.isInGuestMode()

  val loggedOutObservable: Observable<Boolean>
    get() = sessionManager.loggedOutObservable

  val isLoggedIn: Boolean
    get() = sessionManager.isLoggedIn()

	/**
	 * A null refreshToken overwrites any earlier value; requestLogout then skips the server call.
	 */
	fun saveTokens(accessToken: String, refreshToken: String?) {
		this.accessToken = accessToken
		this.refreshToken = refreshToken
	}

	/**
	 * fetchMe stores the user, then saveUserThenLoadSettings runs the settings query. firstOrError
	 * keeps only its first emission and fails if the query completes without emitting.
	 */
	fun fetchSettingsAndUser(): Single<Pair<SelfUser, SettingsQuery.Data>> {
    return fetchMe()
      .flatMapObservable { saveUserThenLoadSettings(it) }
      .map { combineUserWithSettings(it) }
      .firstOrError()
  }

  fun unregisterFcmToken(): Completable {
    return getFcmToken().flatMapCompletable(::unregisterPushToken)
  }

	private fun requestLogout(): Completable {
		// With no refresh token there is nothing to revoke, so logout goes straight to
		// unregistering the push token.
		val token = this.refreshToken ?: return Completable.complete()
		return authRestApi.logOut(LogoutBody(token))
	}

  private fun clearAppDataAfterLogout() {
    Logger.log("Clearing app data.")
    clearAllData()
  }

  /**
   * Clears every local store this repository holds. It is public, so it can also be called outside
   * logout.
   */
  fun clearAllData() {
    db.clearAllTables()
    preferencesManager.deleteAll()
    simpleStorage.deleteAll()
    sessionManager.deleteAll()
    dravonoAnalytics.clearEvents()
    eventsRepository.clearVisitedEvents()
  }

  fun loginWithSecret(key: String, secret: String): Completable {
    return coreApolloClient.loginWithSecret(key, secret)
      .doOnSuccess(::storeLoginTokens)
      .flatMap(::fetchSelfUserAfterLogin)
      .ignoreElement()
  }

  fun resetAndLogin(key: String, secret: String): Completable {
    return coreApolloClient.resetAndLogin(key, secret)
      .doOnSuccess(::storeResetTokens)
      .flatMap(::fetchSelfUserAfterReset)
      .ignoreElement()
  }

  fun startGuestMode() {
    sessionManager.startGuestMode()
  }

  /**
   * clearAppDataAfterLogout runs only if both the logout request and the FCM unregistration
   * complete. An error in either step leaves local data untouched.
   */
  fun logout(): Completable {
    return requestLogout()
      .andThen(unregisterFcmToken())
      .doOnComplete(::clearAppDataAfterLogout)
  }

  fun fetchCount(): Single<Int> {
    return coreApolloClient.checkSuggestedEventsCount()
  }

  private fun unregisterPushToken(deviceToken: String): Completable {
    return coreApolloClient.unregisterDeviceId(deviceToken)
  }

  private fun storeLoginTokens(data: LoginSecretMutation.Data) {
    saveTokens(data.auth_loginUsingSecret.accessToken, data.auth_loginUsingSecret.refreshToken)
  }

  private fun storeResetTokens(data: ResetAndLoginMutation.Data) {
    saveTokens(data.auth_resetAndLoginUsingSecret.accessToken, data.auth_resetAndLoginUsingSecret.refreshToken)
  }

  private fun fetchSelfUserAfterLogin(data: LoginSecretMutation.Data): Single<SelfUser> {
    return fetchMe()
  }

  private fun fetchSelfUserAfterReset(data: ResetAndLoginMutation.Data): Single<SelfUser> {
    return fetchMe()
  }

  fun registerFcmToken(): Completable {
    return getFcmToken().flatMapCompletable(::registerPushToken)
  }

  private fun registerPushToken(deviceToken: String): Completable {
    return coreApolloClient.registerDeviceId(deviceToken, context.packageName)
  }

  // PRIVATE METHODS
  // =========================================================================================== \\

  private fun fetchMe(): Single<SelfUser> {
    // lastOrError keeps the final value querySelf emits. It fails if the query completes without
    // emitting, and in that case nothing is saved.
    return coreApolloClient.querySelf().lastOrError()
      .map(::mapToSelfUser)
      .doOnSuccess(::saveSelfUser)
  }

  // region maps

  private fun mapToSelfUser(data: SelfQuery.Data): SelfUser {
    return data.toSelfUser()
  }

  // endregion

  // region actions

  private fun saveSelfUser(selfUser: SelfUser) {
    this.selfUser = selfUser
  }

  // endregion

  // region misc

  private fun getFcmToken(): Single<String> {
    return firebaseMessaging.getToken().toSingle()
  }

  private fun combineUserWithSettings(settingsData: SettingsQuery.Data): kotlin.Pair<SelfUser,
    SettingsQuery.Data> {
    // The !! relies on saveUserThenLoadSettings having set selfUser earlier in the same chain.
    // Called when no user is stored, it throws NullPointerException.
    return Pair(this.selfUser!!, settingsData)
  }

  // Stores the fetched user, then continues with the settings query
  private fun saveUserThenLoadSettings(selfUser: SelfUser) = run {
    this.selfUser = selfUser
    coreApolloClient.querySettings()
  }

  // endregion

  class PrimaryEmailComparator: Comparator<SelfQuery.Email> {
    override fun compare(o1: SelfQuery.Email, o2: SelfQuery.Email): Int {
      val isPrimary1 = o1.isPrimary
      val isPrimary2 = o2.isPrimary
      // The operands are reversed on purpose, so true sorts before false. Example: o1 is primary
      // and o2 is not, so false.compareTo(true) gives -1 and o1 comes first.
      return isPrimary2.compareTo(isPrimary1)
    }

  }
}

// region mapping

private fun SelfQuery.Data.toSelfUser(): SelfUser {
  // A missing core self-user throws here, which fails the fetchMe Single. The additional info is
  // optional: names fall back to empty strings and hidePresenceStatus falls back to false.
  val privateSelfUser = requiredUserInfo?.asCore_SelfUser ?: throw IllegalArgumentException("Didn't receive enough data about the self user!")
  val publicUser = additionalUserInfo?.asCore_SelfUser1
  val userInfo = publicUser?.fragments?.basicUserInfo?.fragments?.basicPersonInfo
	val authContext = this.authContext

  return SelfUser(
    privateSelfUser.id,
    userInfo?.firstName ?: "",
    userInfo?.lastName ?: "",
		authContext.emails.sortedWith(AuthRepository.PrimaryEmailComparator()).map { it.address },
		authContext.hasPassword,
    userInfo?.jobTitle,
    userInfo?.organization,
    userInfo?.photoUrl,
    publicUser?.swapcodeUrl,
    publicUser?.preferences?.hidePresenceStatus ?: false
  )
}

// endregion
