package com.dravono.apps.android.notification;

import android.content.Context;

import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import app.platform.AppVisibilityTracker;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds a NotificationPresenter; it depends on the in-app manager provider, so that graph is
 * resolved first.
 */
public final class NotificationServiceFactory implements Factory<NotificationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppVisibilityTracker> settingsProvider;

  private final Provider<NotificationCountRepository> sessionProvider;

  private final Provider<InAppNotificationManager> handlerProvider;

  private final Provider<SchedulerProvider> trackerProvider;

  public NotificationServiceFactory(Provider<Context> contextProvider,
      Provider<AppVisibilityTracker> settingsProvider,
      Provider<NotificationCountRepository> sessionProvider,
      Provider<InAppNotificationManager> handlerProvider,
      Provider<SchedulerProvider> trackerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * All five providers are queried on every call, in declaration order; none of the results is
   * cached here.
   */
  @Override
  public NotificationPresenter get() {
    return newInstance(contextProvider.get(), settingsProvider.get(), sessionProvider.get(), handlerProvider.get(), trackerProvider.get());
  }

  public static NotificationServiceFactory create(Provider<Context> contextProvider,
      Provider<AppVisibilityTracker> settingsProvider,
      Provider<NotificationCountRepository> sessionProvider,
      Provider<InAppNotificationManager> handlerProvider,
      Provider<SchedulerProvider> trackerProvider) {
    return new NotificationServiceFactory(contextProvider, settingsProvider, sessionProvider, handlerProvider, trackerProvider);
  }

  /**
   * Parameters pass through unchanged in constructor order: context, visibility tracker, count
   * repository, in-app manager, schedulers.
   */
  public static NotificationPresenter newInstance(Context context, AppVisibilityTracker settings,
      NotificationCountRepository session, InAppNotificationManager handler,
      SchedulerProvider tracker) {
    return new NotificationPresenter(context, settings, session, handler, tracker);
  }
}
