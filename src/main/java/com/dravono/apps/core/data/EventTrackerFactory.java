package com.dravono.apps.core.data;

import oc.e_2;

import database.AppDatabase2;

import wd.a_2;

import scheduling.SchedulerProvider;

/**
 * Builds the EventsMemoryCache. The field named configProvider supplies the database, and
 * analyticsProvider supplies the scheduler.
 */
public final class EventTrackerFactory implements e_2<EventsMemoryCache> {
  private final a_2<AppDatabase2> configProvider;

  private final a_2<SchedulerProvider> analyticsProvider;

  public EventTrackerFactory(a_2<AppDatabase2> configProvider,
      a_2<SchedulerProvider> analyticsProvider) {
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EventsMemoryCache get() {
    // A new cache is built on every call, so any sharing depends on scoping outside this factory.
    return newInstance(configProvider.get(), analyticsProvider.get());
  }

  public static EventTrackerFactory create(a_2<AppDatabase2> configProvider,
      a_2<SchedulerProvider> analyticsProvider) {
    return new EventTrackerFactory(configProvider, analyticsProvider);
  }

  public static EventsMemoryCache newInstance(AppDatabase2 config,
      SchedulerProvider analytics) {
    return new EventsMemoryCache(config, analytics);
  }
}
