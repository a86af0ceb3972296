/*
 * Builds a NotificationPresenter from an Android Context, an app visibility tracker, a
 * notification count repository, an InAppNotificationManager and a scheduler provider. The create
 * method stores the five providers. Each get call reads every provider once and hands the values
 * to newInstance, which calls the constructor. Every get also asks the InAppNotificationManager
 * provider for a value. If that provider is NotificationHandlerFactory from this package, each
 * presenter therefore receives its own new in-app manager.
 */
package com.dravono.apps.android.notification;

import android.content.Context;

import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import app.platform.AppVisibilityTracker;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class NotificationServiceFactory implements Factory<NotificationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<NotificationCountRepository> notificationRepositoryProvider;

  private final Provider<InAppNotificationManager> inAppNotificationManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public NotificationServiceFactory(Provider<Context> contextProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.contextProvider = contextProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.inAppNotificationManagerProvider = inAppNotificationManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public NotificationPresenter get() {
    // The providers are read in the order the constructor lists its parameters. All five types
    // differ, so a wrong order fails to compile instead of silently mixing up values.
    return newInstance(contextProvider.get(), appVisibilityTrackerProvider.get(), notificationRepositoryProvider.get(), inAppNotificationManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static NotificationServiceFactory create(Provider<Context> contextProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new NotificationServiceFactory(contextProvider, appVisibilityTrackerProvider, notificationRepositoryProvider, inAppNotificationManagerProvider, schedulerProviderProvider);
  }

  /**
   * This is the single construction path; get routes through it, so callers with ready
   * dependencies and the injector build the presenter the same way.
   */
  public static NotificationPresenter newInstance(Context context, AppVisibilityTracker appVisibilityTracker,
      NotificationCountRepository notificationRepository, InAppNotificationManager inAppNotificationManager,
      SchedulerProvider schedulerProvider) {
    return new NotificationPresenter(context, appVisibilityTracker, notificationRepository, inAppNotificationManager, schedulerProvider);
  }
}
