package com.dravono.apps.core.data;

import api.ApolloRepository;

import app.network2.TwitterClient;

import oc.e_2;

import database.AppDatabase2;

import wd.a_2;

import scheduling.SchedulerProvider;

/**
 * Builds the EventsRepository. The field named cacheProvider supplies TwitterClient, and
 * notificationProvider supplies AuthRepository.
 */
public final class AccountManagerFactory implements e_2<EventsRepository> {
  private final a_2<PreferencesManager> preferencesManagerProvider;

  private final a_2<ApolloRepository> apiProvider;

  private final a_2<AppDatabase2> configProvider;

  private final a_2<EventsMemoryCache> eventTrackerProvider;

  private final a_2<SchedulerProvider> analyticsProvider;

  private final a_2<AuthRepository> notificationProvider;

  private final a_2<ChatRepository> syncProvider;

  private final a_2<TwitterClient> cacheProvider;

  public AccountManagerFactory(a_2<PreferencesManager> preferencesManagerProvider,
      a_2<ApolloRepository> apiProvider, a_2<AppDatabase2> configProvider,
      a_2<EventsMemoryCache> eventTrackerProvider,
      a_2<SchedulerProvider> analyticsProvider,
      a_2<AuthRepository> notificationProvider, a_2<ChatRepository> syncProvider,
      a_2<TwitterClient> cacheProvider) {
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
      a_2<PreferencesManager> preferencesManagerProvider,
      a_2<ApolloRepository> apiProvider, a_2<AppDatabase2> configProvider,
      a_2<EventsMemoryCache> eventTrackerProvider,
      a_2<SchedulerProvider> analyticsProvider,
      a_2<AuthRepository> notificationProvider, a_2<ChatRepository> syncProvider,
      a_2<TwitterClient> cacheProvider) {
    return new AccountManagerFactory(preferencesManagerProvider, apiProvider, configProvider, eventTrackerProvider, analyticsProvider, notificationProvider, syncProvider, cacheProvider);
  }

  /**
   * The notification and sync parameters are providers, not instances, which matches the deferred
   * edges in get().
   */
  public static EventsRepository newInstance(PreferencesManager preferencesManager,
      ApolloRepository api, AppDatabase2 config, EventsMemoryCache eventTracker,
      SchedulerProvider analytics, a_2<AuthRepository> notification,
      a_2<ChatRepository> sync, TwitterClient cache) {
    return new EventsRepository(preferencesManager, api, config, eventTracker, analytics, notification, sync, cache);
  }
}
