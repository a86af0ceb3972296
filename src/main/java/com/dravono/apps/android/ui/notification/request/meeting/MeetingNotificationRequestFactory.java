package com.dravono.apps.android.ui.notification.request.meeting;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MeetingRequestsViewModel from two providers. The field names do not match their types:
 * sessionStoreProvider supplies the NotificationCountRepository and authStoreProvider supplies the
 * AppVisibilityTracker.
 */
public final class MeetingNotificationRequestFactory implements Factory<MeetingRequestsViewModel> {
  private final Provider<NotificationCountRepository> sessionStoreProvider;

  private final Provider<AppVisibilityTracker> authStoreProvider;

  public MeetingNotificationRequestFactory(Provider<NotificationCountRepository> sessionStoreProvider,
      Provider<AppVisibilityTracker> authStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public MeetingRequestsViewModel get() {
    // Each call to get() pulls from both providers and returns a new view model, so the factory
    // holds no instance between calls.
    return newInstance(sessionStoreProvider.get(), authStoreProvider.get());
  }

  public static MeetingNotificationRequestFactory create(
      Provider<NotificationCountRepository> sessionStoreProvider,
      Provider<AppVisibilityTracker> authStoreProvider) {
    return new MeetingNotificationRequestFactory(sessionStoreProvider, authStoreProvider);
  }

  /**
   * Argument order must match the MeetingRequestsViewModel constructor: repository first, then
   * tracker.
   */
  public static MeetingRequestsViewModel newInstance(NotificationCountRepository sessionStore,
      AppVisibilityTracker authStore) {
    return new MeetingRequestsViewModel(sessionStore, authStore);
  }
}
