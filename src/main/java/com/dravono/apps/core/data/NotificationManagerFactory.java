package com.dravono.apps.core.data;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dravono.apps.core.data.network.AuthRestApi;
import com.dravono.apps.data.SessionManager;
import com.dravono.apps.tracking.EventTracker;

import api.CoreClient;

import oc.e_2;

import app.data.repository.AppDatabase2;

import wd.a_2;

/**
 * Builds the AuthRepository from ten providers. Names do not follow types: configProvider is the
 * database, accountProvider is EventsRepository, and storageProvider is SimpleStorage.
 */
public final class NotificationManagerFactory implements e_2<AuthRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<FirebaseMessaging> messagingProvider;

  private final a_2<CoreClient> apiProvider;

  private final a_2<EventTracker> trackerProvider;

  private final a_2<PreferencesManager> preferencesManagerProvider;

  private final a_2<SimpleStorage> storageProvider;

  private final a_2<SessionManager> sessionManagerProvider;

  private final a_2<AppDatabase2> configProvider;

  private final a_2<EventsRepository> accountProvider;

  private final a_2<AuthRestApi> authApiProvider;

  public NotificationManagerFactory(a_2<Context> contextProvider,
      a_2<FirebaseMessaging> messagingProvider, a_2<CoreClient> apiProvider,
      a_2<EventTracker> trackerProvider,
      a_2<PreferencesManager> preferencesManagerProvider,
      a_2<SimpleStorage> storageProvider, a_2<SessionManager> sessionManagerProvider,
      a_2<AppDatabase2> configProvider, a_2<EventsRepository> accountProvider,
      a_2<AuthRestApi> authApiProvider) {
    this.contextProvider = contextProvider;
    this.messagingProvider = messagingProvider;
    this.apiProvider = apiProvider;
    this.trackerProvider = trackerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.storageProvider = storageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configProvider = configProvider;
    this.accountProvider = accountProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthRepository get() {
    // Every provider is resolved eagerly. EventsRepository's factory takes an AuthRepository
    // provider rather than an instance, so that edge of the cycle is deferred there and not here.
    return newInstance(contextProvider.get(), messagingProvider.get(), apiProvider.get(), trackerProvider.get(), preferencesManagerProvider.get(), storageProvider.get(), sessionManagerProvider.get(), configProvider.get(), accountProvider.get(), authApiProvider.get());
  }

  public static NotificationManagerFactory create(a_2<Context> contextProvider,
      a_2<FirebaseMessaging> messagingProvider, a_2<CoreClient> apiProvider,
      a_2<EventTracker> trackerProvider,
      a_2<PreferencesManager> preferencesManagerProvider,
      a_2<SimpleStorage> storageProvider, a_2<SessionManager> sessionManagerProvider,
      a_2<AppDatabase2> configProvider, a_2<EventsRepository> accountProvider,
      a_2<AuthRestApi> authApiProvider) {
    return new NotificationManagerFactory(contextProvider, messagingProvider, apiProvider, trackerProvider, preferencesManagerProvider, storageProvider, sessionManagerProvider, configProvider, accountProvider, authApiProvider);
  }

  /**
   * The ten parameters must keep the same order as the AuthRepository constructor.
   */
  public static AuthRepository newInstance(Context context, FirebaseMessaging messaging,
      CoreClient api, EventTracker tracker, PreferencesManager preferencesManager,
      SimpleStorage storage, SessionManager sessionManager, AppDatabase2 config,
      EventsRepository account, AuthRestApi authApi) {
    return new AuthRepository(context, messaging, api, tracker, preferencesManager, storage, sessionManager, config, account, authApi);
  }
}
