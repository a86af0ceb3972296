package com.dravono.apps.core.data;

import api.CoreClient;

import dagger.internal.Factory;

import com.dravono.apps.core.data.db.room.AppDatabase;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds a NotificationCountRepository. The field named analyticsProvider actually supplies the
 * SchedulerProvider, which is the third constructor argument.
 */
public final class ApiClientFactory implements Factory<NotificationCountRepository> {
  private final Provider<CoreClient> clientProvider;

  private final Provider<AppDatabase> dependencyProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  public ApiClientFactory(Provider<CoreClient> clientProvider,
      Provider<AppDatabase> dependencyProvider, Provider<SchedulerProvider> analyticsProvider) {
    this.clientProvider = clientProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NotificationCountRepository get() {
    // The argument order must match the NotificationCountRepository constructor: client, database,
    // scheduler.
    return newInstance(clientProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static ApiClientFactory create(Provider<CoreClient> clientProvider,
      Provider<AppDatabase> dependencyProvider, Provider<SchedulerProvider> analyticsProvider) {
    return new ApiClientFactory(clientProvider, dependencyProvider, analyticsProvider);
  }

  public static NotificationCountRepository newInstance(CoreClient client,
      AppDatabase dependency, SchedulerProvider analytics) {
    return new NotificationCountRepository(client, dependency, analytics);
  }
}
