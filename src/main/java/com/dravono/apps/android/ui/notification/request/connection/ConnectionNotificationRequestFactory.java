/*
 * Supplies ConnectionRequestsViewModel instances to Dagger's dependency graph. get() pulls one
 * NotificationCountRepository and one AppVisibilityTracker from the stored providers and hands
 * them to newInstance, which calls the view model's constructor. create is a static route to the
 * same constructor, and the factory keeps no state beyond the two providers.
 */
package com.dravono.apps.android.ui.notification.request.connection;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConnectionRequestsViewModel from two providers.
 */
public final class ConnectionNotificationRequestFactory implements Factory<ConnectionRequestsViewModel> {
  /**
   * Asked for a repository on every get() call, so how repositories are shared depends on this
   * provider's scoping.
   */
  private final Provider<NotificationCountRepository> notificationRepositoryProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  public ConnectionNotificationRequestFactory(Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
  }

  @Override
  public ConnectionRequestsViewModel get() {
    // A new view model is built on each call; only the providers decide whether its dependencies
    // are shared.
    return newInstance(notificationRepositoryProvider.get(), appVisibilityTrackerProvider.get());
  }

  public static ConnectionNotificationRequestFactory create(
      Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
    return new ConnectionNotificationRequestFactory(notificationRepositoryProvider, appVisibilityTrackerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without going through
   * providers.
   */
  public static ConnectionRequestsViewModel newInstance(NotificationCountRepository notificationRepository,
      AppVisibilityTracker appVisibilityTracker) {
    return new ConnectionRequestsViewModel(notificationRepository, appVisibilityTracker);
  }
}
