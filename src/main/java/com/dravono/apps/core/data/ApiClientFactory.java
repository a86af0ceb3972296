/*
 * Produces NotificationCountRepository objects for injection. The client, database and scheduler
 * providers stored at construction are each resolved on every get() call and passed through
 * newInstance to the repository constructor; the factory holds no other state.
 */
package com.dravono.apps.core.data;

import api.CoreClient;

import dagger.internal.Factory;

import com.dravono.apps.core.data.db.room.AppDatabase;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds a NotificationCountRepository.
 */
public final class ApiClientFactory implements Factory<NotificationCountRepository> {
  private final Provider<CoreClient> clientProvider;

  /**
   * Yields an AppDatabase directly, unlike sibling factories whose db provider yields a
   * DatabaseRepository.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public ApiClientFactory(Provider<CoreClient> clientProvider,
      Provider<AppDatabase> dbProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.clientProvider = clientProvider;
    this.dbProvider = dbProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public NotificationCountRepository get() {
    // The argument order must match the NotificationCountRepository constructor: client, database,
    // scheduler.
    return newInstance(clientProvider.get(), dbProvider.get(), schedulerProviderProvider.get());
  }

  /**
   * Only wraps the providers; the database and client are not touched until get() runs.
   */
  public static ApiClientFactory create(Provider<CoreClient> clientProvider,
      Provider<AppDatabase> dbProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ApiClientFactory(clientProvider, dbProvider, schedulerProviderProvider);
  }

  public static NotificationCountRepository newInstance(CoreClient client,
      AppDatabase db, SchedulerProvider schedulerProvider) {
    return new NotificationCountRepository(client, db, schedulerProvider);
  }
}
