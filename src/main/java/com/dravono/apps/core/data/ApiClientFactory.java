package com.dravono.apps.core.data;

import api.CoreClient;

import oc.e_2;

import app.data.repository.AppDatabase2;

import wd.a_2;

import schedulers.SchedulerProvider;

/**
 * Builds a NotificationRepository. The field named analyticsProvider actually supplies the
 * SchedulerProvider, which is the third constructor argument.
 */
public final class ApiClientFactory implements e_2<NotificationRepository> {
  private final a_2<CoreClient> clientProvider;

  private final a_2<AppDatabase2> dependencyProvider;

  private final a_2<SchedulerProvider> analyticsProvider;

  public ApiClientFactory(a_2<CoreClient> clientProvider,
      a_2<AppDatabase2> dependencyProvider, a_2<SchedulerProvider> analyticsProvider) {
    this.clientProvider = clientProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NotificationRepository get() {
    // The argument order must match the NotificationRepository constructor: client, database,
    // scheduler.
    return newInstance(clientProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static ApiClientFactory create(a_2<CoreClient> clientProvider,
      a_2<AppDatabase2> dependencyProvider, a_2<SchedulerProvider> analyticsProvider) {
    return new ApiClientFactory(clientProvider, dependencyProvider, analyticsProvider);
  }

  public static NotificationRepository newInstance(CoreClient client,
      AppDatabase2 dependency, SchedulerProvider analytics) {
    return new NotificationRepository(client, dependency, analytics);
  }
}
