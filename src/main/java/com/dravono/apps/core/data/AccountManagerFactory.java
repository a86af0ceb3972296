/*
 * Supplies EventsRepository instances to the injection graph from eight stored providers. get()
 * resolves six of them at call time and forwards the auth and chat repository providers
 * unresolved, so newInstance and the EventsRepository constructor receive those two as Provider
 * objects. That deferral closes two cycles that sibling factories show: AuthRepository's factory
 * resolves an EventsRepository eagerly, and ChatRepository's factory resolves an AuthRepository
 * eagerly.
 */
package com.dravono.apps.core.data;

import api.CoreClient;

import app.network2.TwitterClient;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds the EventsRepository.
 */
public final class AccountManagerFactory implements Factory<EventsRepository> {
  /**
   * Resolved on each get() call, like the other five eagerly used providers.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<DatabaseRepository> dbProvider;

  private final Provider<EventCache> eventsMemoryCacheProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Never resolved by this factory; EventsRepository receives the provider itself and decides when
   * to call get() on it.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Forwarded unresolved for the same reason as authRepositoryProvider: building a ChatRepository
   * resolves an AuthRepository, which in turn resolves an EventsRepository.
   */
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<TwitterClient> twitterClientProvider;

  public AccountManagerFactory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<DatabaseRepository> dbProvider,
      Provider<EventCache> eventsMemoryCacheProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<ChatRepository> chatRepositoryProvider,
      Provider<TwitterClient> twitterClientProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.eventsMemoryCacheProvider = eventsMemoryCacheProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.twitterClientProvider = twitterClientProvider;
  }

  @Override
  public EventsRepository get() {
    // authRepositoryProvider and chatRepositoryProvider are passed unresolved, as providers.
    // AuthRepository needs EventsRepository, so resolving it here would recurse. Keep these two lazy.
    return newInstance(preferencesManagerProvider.get(), apiProvider.get(), dbProvider.get(), eventsMemoryCacheProvider.get(), schedulerProviderProvider.get(), authRepositoryProvider, chatRepositoryProvider, twitterClientProvider.get());
  }

  /**
   * Only stores the eight providers, so nothing is resolved until get() is called.
   */
  public static AccountManagerFactory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<DatabaseRepository> dbProvider,
      Provider<EventCache> eventsMemoryCacheProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<ChatRepository> chatRepositoryProvider,
      Provider<TwitterClient> twitterClientProvider) {
    return new AccountManagerFactory(preferencesManagerProvider, apiProvider, dbProvider, eventsMemoryCacheProvider, schedulerProviderProvider, authRepositoryProvider, chatRepositoryProvider, twitterClientProvider);
  }

  /**
   * The authRepository and chatRepository parameters are providers, not instances, which matches
   * the deferred edges in get().
   */
  public static EventsRepository newInstance(PreferencesManager preferencesManager,
      CoreClient api, DatabaseRepository db, EventCache eventsMemoryCache,
      SchedulerProvider schedulerProvider, Provider<AuthRepository> authRepository,
      Provider<ChatRepository> chatRepository, TwitterClient twitterClient) {
    // This method keeps no instance, so each call yields a distinct EventsRepository.
    return new EventsRepository(preferencesManager, api, db, eventsMemoryCache, schedulerProvider, authRepository, chatRepository, twitterClient);
  }
}
