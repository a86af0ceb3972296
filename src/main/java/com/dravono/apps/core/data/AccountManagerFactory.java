package com.dravono.apps.core.data;

import api.CoreClient;

import app.network2.TwitterClient;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds the EventsRepository. The field named cacheProvider supplies TwitterClient, and
 * notificationProvider supplies AuthRepository.
 */
public final class AccountManagerFactory implements Factory<EventsRepository> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<DatabaseRepository> configProvider;

  private final Provider<EventCache> eventTrackerProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  private final Provider<AuthRepository> notificationProvider;

  private final Provider<ChatRepository> syncProvider;

  private final Provider<TwitterClient> cacheProvider;

  public AccountManagerFactory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<DatabaseRepository> configProvider,
      Provider<EventCache> eventTrackerProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<AuthRepository> notificationProvider, Provider<ChatRepository> syncProvider,
      Provider<TwitterClient> cacheProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationProvider = notificationProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EventsRepository get() {
    // notificationProvider and syncProvider are passed unresolved, as providers. AuthRepository
    // needs EventsRepository, so resolving it here would recurse. Keep these two lazy.
    return newInstance(preferencesManagerProvider.get(), apiProvider.get(), configProvider.get(), eventTrackerProvider.get(), analyticsProvider.get(), notificationProvider, syncProvider, cacheProvider.get());
  }

  public static AccountManagerFactory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<DatabaseRepository> configProvider,
      Provider<EventCache> eventTrackerProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<AuthRepository> notificationProvider, Provider<ChatRepository> syncProvider,
      Provider<TwitterClient> cacheProvider) {
    return new AccountManagerFactory(preferencesManagerProvider, apiProvider, configProvider, eventTrackerProvider, analyticsProvider, notificationProvider, syncProvider, cacheProvider);
  }

  /**
   * The notification and sync parameters are providers, not instances, which matches the deferred
   * edges in get().
   */
  public static EventsRepository newInstance(PreferencesManager preferencesManager,
      CoreClient api, DatabaseRepository config, EventCache eventTracker,
      SchedulerProvider analytics, Provider<AuthRepository> notification,
      Provider<ChatRepository> sync, TwitterClient cache) {
    return new EventsRepository(preferencesManager, api, config, eventTracker, analytics, notification, sync, cache);
  }
}
