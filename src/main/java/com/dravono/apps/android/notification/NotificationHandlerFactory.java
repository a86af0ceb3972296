package com.dravono.apps.android.notification;

import com.dravono.apps.core.data.ChatRepository;

import dagger.internal.Factory;

import app.platform.AppVisibilityTracker;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds an InAppNotificationManager from three providers; each get call asks every provider
 * afresh.
 */
public final class NotificationHandlerFactory implements Factory<InAppNotificationManager> {
  private final Provider<ChatRepository> dataProvider;

  private final Provider<AppVisibilityTracker> settingsProvider;

  private final Provider<SchedulerProvider> trackerProvider;

  public NotificationHandlerFactory(Provider<ChatRepository> dataProvider,
      Provider<AppVisibilityTracker> settingsProvider,
      Provider<SchedulerProvider> trackerProvider) {
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Pulls each dependency at call time, so a provider returning a new object yields a new manager
   * per call.
   */
  @Override
  public InAppNotificationManager get() {
    return newInstance(dataProvider.get(), settingsProvider.get(), trackerProvider.get());
  }

  public static NotificationHandlerFactory create(Provider<ChatRepository> dataProvider,
      Provider<AppVisibilityTracker> settingsProvider,
      Provider<SchedulerProvider> trackerProvider) {
    return new NotificationHandlerFactory(dataProvider, settingsProvider, trackerProvider);
  }

  /**
   * Argument order must match the InAppNotificationManager constructor: repository, visibility
   * tracker, schedulers.
   */
  public static InAppNotificationManager newInstance(ChatRepository data,
      AppVisibilityTracker settings, SchedulerProvider tracker) {
    return new InAppNotificationManager(data, settings, tracker);
  }
}
