/*
 * Builds ContactRepository instances. Each get() resolves all nine stored providers in declaration
 * order and hands them to newInstance, which calls the ContactRepository constructor. Two of those
 * dependencies are types also built by factories in this package: EventsRepository, which defers
 * auth and chat, and ScanRepository, which needs database, preferences and context.
 * ScanOfflineFactory in turn consumes the resulting ContactRepository.
 */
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
 * Builds a ContactRepository from nine providers.
 */
public final class UserSessionFactory implements Factory<ContactRepository> {
  private final Provider<DatabaseRepository> dbProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CoreClient> apiProvider;

  /**
   * Resolving this yields an EventsRepository; if it comes from AccountManagerFactory unscoped,
   * that factory resolves preferences, client, database, cache and scheduler on the spot, so one
   * get() here can start a wide chain of construction.
   */
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  /**
   * Whether the ContactRepository gets the same ScanRepository as the offline scan view model
   * depends on how this provider is scoped; this factory only calls get().
   */
  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<MultipartUploader> multipartUploaderProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public UserSessionFactory(Provider<DatabaseRepository> dbProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<CoreClient> apiProvider,
      Provider<EventsRepository> eventsRepositoryProvider, Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<ScanRepository> scanRepositoryProvider, Provider<MultipartUploader> multipartUploaderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.dbProvider = dbProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.apiProvider = apiProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.multipartUploaderProvider = multipartUploaderProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ContactRepository get() {
    // All nine dependencies are resolved eagerly on each call. Their order must match newInstance
    // and the ContactRepository constructor exactly, because swapping two arguments of the same type
    // would still compile.
    return newInstance(dbProvider.get(), sessionManagerProvider.get(), preferencesManagerProvider.get(), apiProvider.get(), eventsRepositoryProvider.get(), protoDefaultsProvider.get(), scanRepositoryProvider.get(), multipartUploaderProvider.get(), schedulerProviderProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public static UserSessionFactory create(Provider<DatabaseRepository> dbProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<CoreClient> apiProvider,
      Provider<EventsRepository> eventsRepositoryProvider, Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<ScanRepository> scanRepositoryProvider, Provider<MultipartUploader> multipartUploaderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new UserSessionFactory(dbProvider, sessionManagerProvider, preferencesManagerProvider, apiProvider, eventsRepositoryProvider, protoDefaultsProvider, scanRepositoryProvider, multipartUploaderProvider, schedulerProviderProvider);
  }

  public static ContactRepository newInstance(DatabaseRepository db, SessionManager sessionManager,
      PreferencesManager preferencesManager, CoreClient api, EventsRepository eventsRepository,
      ProtoDefaults protoDefaults, ScanRepository scanRepository, MultipartUploader multipartUploader,
      SchedulerProvider schedulerProvider) {
    // Every call constructs a new ContactRepository, and the factory keeps no reference to it.
    return new ContactRepository(db, sessionManager, preferencesManager, api, eventsRepository, protoDefaults, scanRepository, multipartUploader, schedulerProvider);
  }
}
