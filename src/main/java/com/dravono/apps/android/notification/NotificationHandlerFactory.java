/*
 * Builds an InAppNotificationManager from a chat repository, an app visibility tracker and a
 * scheduler provider. The create method wraps the three providers in a factory. Each get call
 * pulls one value from every provider, in constructor order, and passes them to newInstance, which
 * calls the constructor. Nothing is cached here, so every get returns a new manager.
 */
package com.dravono.apps.android.notification;

import com.dravono.apps.core.data.ChatRepository;

import dagger.internal.Factory;

import app.platform.AppVisibilityTracker;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class NotificationHandlerFactory implements Factory<InAppNotificationManager> {
  private final Provider<ChatRepository> chatsRepositoryProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public NotificationHandlerFactory(Provider<ChatRepository> chatsRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public InAppNotificationManager get() {
    // Dependencies are fetched when get runs rather than in the constructor, so the factory can be
    // built before the repository, tracker or scheduler provider are ready.
    return newInstance(chatsRepositoryProvider.get(), appVisibilityTrackerProvider.get(), schedulerProviderProvider.get());
  }

  public static NotificationHandlerFactory create(Provider<ChatRepository> chatsRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new NotificationHandlerFactory(chatsRepositoryProvider, appVisibilityTrackerProvider, schedulerProviderProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build the manager directly, without
   * going through providers.
   */
  public static InAppNotificationManager newInstance(ChatRepository chatsRepository,
      AppVisibilityTracker appVisibilityTracker, SchedulerProvider schedulerProvider) {
    return new InAppNotificationManager(chatsRepository, appVisibilityTracker, schedulerProvider);
  }
}
