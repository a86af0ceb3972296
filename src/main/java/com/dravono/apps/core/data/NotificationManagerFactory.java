/*
 * Creates AuthRepository instances for the injection graph. Each get() call resolves all ten
 * stored providers, including the EventsRepository one, and passes the results positionally
 * through newInstance to the AuthRepository constructor. Because an EventsRepository is obtained
 * here first, its own factory must not resolve AuthRepository while it is being built;
 * AccountManagerFactory keeps that edge lazy, which lets this chain end.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dravono.apps.core.data.network.AuthRestApi;
import com.dravono.apps.data.SessionManager;
import com.dravono.apps.tracking.EventTracker;

import api.CoreClient;

import dagger.internal.Factory;

import com.dravono.apps.core.data.db.room.AppDatabase;

import javax.inject.Provider;

/**
 * Builds the AuthRepository from ten providers.
 */
public final class NotificationManagerFactory implements Factory<AuthRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Firebase Cloud Messaging handle, resolved like the other dependencies and passed straight to
   * the repository.
   */
  private final Provider<FirebaseMessaging> messagingProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SimpleStorage> storageProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Typed as AppDatabase, unlike the DatabaseRepository that the EventsRepository and
   * ContactRepository factories use.
   */
  private final Provider<AppDatabase> dbProvider;

  /**
   * Resolved eagerly in get(); this edge would loop if EventsRepository also resolved
   * AuthRepository during construction.
   */
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<AuthRestApi> authApiProvider;

  public NotificationManagerFactory(Provider<Context> contextProvider,
      Provider<FirebaseMessaging> messagingProvider, Provider<CoreClient> apiProvider,
      Provider<EventTracker> trackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SimpleStorage> storageProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<AppDatabase> dbProvider, Provider<EventsRepository> eventsRepositoryProvider,
      Provider<AuthRestApi> authApiProvider) {
    this.contextProvider = contextProvider;
    this.messagingProvider = messagingProvider;
    this.apiProvider = apiProvider;
    this.trackerProvider = trackerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.storageProvider = storageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dbProvider = dbProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are evaluated left to right, so the EventsRepository is obtained after the first
    // eight dependencies and before the auth API client. A failure in any provider ends the call
    // without building an AuthRepository.
    return newInstance(contextProvider.get(), messagingProvider.get(), apiProvider.get(), trackerProvider.get(), preferencesManagerProvider.get(), storageProvider.get(), sessionManagerProvider.get(), dbProvider.get(), eventsRepositoryProvider.get(), authApiProvider.get());
  }

  public static NotificationManagerFactory create(Provider<Context> contextProvider,
      Provider<FirebaseMessaging> messagingProvider, Provider<CoreClient> apiProvider,
      Provider<EventTracker> trackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SimpleStorage> storageProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<AppDatabase> dbProvider, Provider<EventsRepository> eventsRepositoryProvider,
      Provider<AuthRestApi> authApiProvider) {
    return new NotificationManagerFactory(contextProvider, messagingProvider, apiProvider, trackerProvider, preferencesManagerProvider, storageProvider, sessionManagerProvider, dbProvider, eventsRepositoryProvider, authApiProvider);
  }

  /**
   * All ten parameter types differ, so a reordering mistake here fails to compile rather than
   * silently passing the wrong object.
   */
  public static AuthRepository newInstance(Context context, FirebaseMessaging messaging,
      CoreClient api, EventTracker tracker, PreferencesManager preferencesManager,
      SimpleStorage storage, SessionManager sessionManager, AppDatabase db,
      EventsRepository eventsRepository, AuthRestApi authApi) {
    return new AuthRepository(context, messaging, api, tracker, preferencesManager, storage, sessionManager, db, eventsRepository, authApi);
  }
}
