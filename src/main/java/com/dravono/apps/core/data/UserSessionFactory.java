package com.dravono.apps.core.data;

import com.dravono.apps.data.SessionManager;

import api.CoreClient;

import api.MultipartUploader;

import dagger.internal.Factory;

import util.ProtoDefaults;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds a ContactRepository from nine providers. Several field names do not match their types.
 * configProvider supplies the database, userRepositoryProvider supplies EventsRepository,
 * cacheProvider supplies ProtoDefaults, and analyticsProvider supplies MultipartUploader. When
 * rewiring, go by the types.
 */
public final class UserSessionFactory implements Factory<ContactRepository> {
  private final Provider<DatabaseRepository> configProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<EventsRepository> userRepositoryProvider;

  private final Provider<ProtoDefaults> cacheProvider;

  private final Provider<ScanRepository> localStoreProvider;

  private final Provider<MultipartUploader> analyticsProvider;

  private final Provider<SchedulerProvider> dispatcherProvider;

  public UserSessionFactory(Provider<DatabaseRepository> configProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<CoreClient> apiProvider,
      Provider<EventsRepository> userRepositoryProvider, Provider<ProtoDefaults> cacheProvider,
      Provider<ScanRepository> localStoreProvider, Provider<MultipartUploader> analyticsProvider,
      Provider<SchedulerProvider> dispatcherProvider) {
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
  public ContactRepository get() {
    // All nine dependencies are resolved eagerly on each call. Their order must match newInstance
    // and the ContactRepository constructor exactly, because swapping two arguments of the same type
    // would still compile.
    return newInstance(configProvider.get(), sessionManagerProvider.get(), preferencesManagerProvider.get(), apiProvider.get(), userRepositoryProvider.get(), cacheProvider.get(), localStoreProvider.get(), analyticsProvider.get(), dispatcherProvider.get());
  }

  public static UserSessionFactory create(Provider<DatabaseRepository> configProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<CoreClient> apiProvider,
      Provider<EventsRepository> userRepositoryProvider, Provider<ProtoDefaults> cacheProvider,
      Provider<ScanRepository> localStoreProvider, Provider<MultipartUploader> analyticsProvider,
      Provider<SchedulerProvider> dispatcherProvider) {
    return new UserSessionFactory(configProvider, sessionManagerProvider, preferencesManagerProvider, apiProvider, userRepositoryProvider, cacheProvider, localStoreProvider, analyticsProvider, dispatcherProvider);
  }

  /**
   * This mirrors get() so that callers holding instances can build without providers.
   */
  public static ContactRepository newInstance(DatabaseRepository config, SessionManager sessionManager,
      PreferencesManager preferencesManager, CoreClient api, EventsRepository userRepository,
      ProtoDefaults cache, ScanRepository localStore, MultipartUploader analytics,
      SchedulerProvider dispatcher) {
    return new ContactRepository(config, sessionManager, preferencesManager, api, userRepository, cache, localStore, analytics, dispatcher);
  }
}
