package com.dravono.apps.core.data;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds the EventCache. The field named configProvider supplies the database, and
 * analyticsProvider supplies the scheduler.
 */
public final class EventTrackerFactory implements Factory<EventCache> {
  private final Provider<DatabaseRepository> configProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  public EventTrackerFactory(Provider<DatabaseRepository> configProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EventCache get() {
    // A new cache is built on every call, so any sharing depends on scoping outside this factory.
    return newInstance(configProvider.get(), analyticsProvider.get());
  }

  public static EventTrackerFactory create(Provider<DatabaseRepository> configProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    return new EventTrackerFactory(configProvider, analyticsProvider);
  }

  public static EventCache newInstance(DatabaseRepository config,
      SchedulerProvider analytics) {
    return new EventCache(config, analytics);
  }
}
