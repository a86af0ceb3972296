/*
 * Builds EventCache instances from a DatabaseRepository and a SchedulerProvider, resolving both
 * stored providers on every get() call and passing them through newInstance. AccountManagerFactory
 * takes the resulting cache through its eventsMemoryCacheProvider and calls get() on it before
 * each EventsRepository is built.
 */
package com.dravono.apps.core.data;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds the EventCache.
 */
public final class EventTrackerFactory implements Factory<EventCache> {
  private final Provider<DatabaseRepository> dbProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public EventTrackerFactory(Provider<DatabaseRepository> dbProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.dbProvider = dbProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public EventCache get() {
    return newInstance(dbProvider.get(), schedulerProviderProvider.get());
  }

  public static EventTrackerFactory create(Provider<DatabaseRepository> dbProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new EventTrackerFactory(dbProvider, schedulerProviderProvider);
  }

  public static EventCache newInstance(DatabaseRepository db,
      SchedulerProvider schedulerProvider) {
    // Each call constructs a new cache; this factory neither holds nor reuses one.
    return new EventCache(db, schedulerProvider);
  }
}
