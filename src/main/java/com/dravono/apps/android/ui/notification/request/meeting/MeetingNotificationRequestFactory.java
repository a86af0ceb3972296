/*
 * Supplies MeetingRequestsViewModel instances to Dagger's dependency graph. get() takes one
 * NotificationCountRepository and one AppVisibilityTracker from the stored providers and passes
 * them to newInstance, which calls the view model's constructor. create is a static route to the
 * same constructor, and the two providers are the only state held.
 */
package com.dravono.apps.android.ui.notification.request.meeting;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MeetingRequestsViewModel from two providers.
 */
public final class MeetingNotificationRequestFactory implements Factory<MeetingRequestsViewModel> {
  /**
   * Queried on each get() call, so whether view models share a repository depends on how this
   * provider is scoped.
   */
  private final Provider<NotificationCountRepository> notificationRepositoryProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  public MeetingNotificationRequestFactory(Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
  }

  @Override
  public MeetingRequestsViewModel get() {
    // Every call constructs a fresh view model; the providers alone decide whether its
    // dependencies are reused.
    return newInstance(notificationRepositoryProvider.get(), appVisibilityTrackerProvider.get());
  }

  public static MeetingNotificationRequestFactory create(
      Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
    return new MeetingNotificationRequestFactory(notificationRepositoryProvider, appVisibilityTrackerProvider);
  }

  /**
   * Builds the view model directly from dependencies a caller already holds, bypassing the
   * providers.
   */
  public static MeetingRequestsViewModel newInstance(NotificationCountRepository notificationRepository,
      AppVisibilityTracker appVisibilityTracker) {
    return new MeetingRequestsViewModel(notificationRepository, appVisibilityTracker);
  }
}
