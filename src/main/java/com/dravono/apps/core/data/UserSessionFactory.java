package com.dravono.apps.core.data;

import com.dravono.apps.data.SessionManager;

import api.CoreClient;

import api.MultipartUploader;

import oc.e_2;

import util.ProtoDefaults;

import app.data.repository.AppDatabase2;

import wd.a_2;

import schedulers.SchedulerProvider;

/**
 * Builds a UserRepository from nine providers. Several field names do not match their types.
 * configProvider supplies the database, userRepositoryProvider supplies EventsRepository,
 * cacheProvider supplies ProtoDefaults, and analyticsProvider supplies MultipartUploader. When
 * rewiring, go by the types.
 */
public final class UserSessionFactory implements e_2<UserRepository> {
  private final a_2<AppDatabase2> configProvider;

  private final a_2<SessionManager> sessionManagerProvider;

  private final a_2<PreferencesManager> preferencesManagerProvider;

  private final a_2<CoreClient> apiProvider;

  private final a_2<EventsRepository> userRepositoryProvider;

  private final a_2<ProtoDefaults> cacheProvider;

  private final a_2<ScanRepository> localStoreProvider;

  private final a_2<MultipartUploader> analyticsProvider;

  private final a_2<SchedulerProvider> dispatcherProvider;

  public UserSessionFactory(a_2<AppDatabase2> configProvider,
      a_2<SessionManager> sessionManagerProvider,
      a_2<PreferencesManager> preferencesManagerProvider, a_2<CoreClient> apiProvider,
      a_2<EventsRepository> userRepositoryProvider, a_2<ProtoDefaults> cacheProvider,
      a_2<ScanRepository> localStoreProvider, a_2<MultipartUploader> analyticsProvider,
      a_2<SchedulerProvider> dispatcherProvider) {
    this.configProvider = configProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.apiProvider = apiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.localStoreProvider = localStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UserRepository get() {
    // All nine dependencies are resolved eagerly on each call. Their order must match newInstance
    // and the UserRepository constructor exactly, because swapping two arguments of the same type
    // would still compile.
    return newInstance(configProvider.get(), sessionManagerProvider.get(), preferencesManagerProvider.get(), apiProvider.get(), userRepositoryProvider.get(), cacheProvider.get(), localStoreProvider.get(), analyticsProvider.get(), dispatcherProvider.get());
  }

  public static UserSessionFactory create(a_2<AppDatabase2> configProvider,
      a_2<SessionManager> sessionManagerProvider,
      a_2<PreferencesManager> preferencesManagerProvider, a_2<CoreClient> apiProvider,
      a_2<EventsRepository> userRepositoryProvider, a_2<ProtoDefaults> cacheProvider,
      a_2<ScanRepository> localStoreProvider, a_2<MultipartUploader> analyticsProvider,
      a_2<SchedulerProvider> dispatcherProvider) {
    return new UserSessionFactory(configProvider, sessionManagerProvider, preferencesManagerProvider, apiProvider, userRepositoryProvider, cacheProvider, localStoreProvider, analyticsProvider, dispatcherProvider);
  }

  /**
   * This mirrors get() so that callers holding instances can build without providers.
   */
  public static UserRepository newInstance(AppDatabase2 config, SessionManager sessionManager,
      PreferencesManager preferencesManager, CoreClient api, EventsRepository userRepository,
      ProtoDefaults cache, ScanRepository localStore, MultipartUploader analytics,
      SchedulerProvider dispatcher) {
    return new UserRepository(config, sessionManager, preferencesManager, api, userRepository, cache, localStore, analytics, dispatcher);
  }
}
