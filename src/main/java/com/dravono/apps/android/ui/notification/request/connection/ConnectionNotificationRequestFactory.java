package com.dravono.apps.android.ui.notification.request.connection;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConnectionRequestsViewModel from two providers. The field names do not match their
 * types: sessionStoreProvider supplies the NotificationCountRepository and authStoreProvider
 * supplies the AppVisibilityTracker.
 */
public final class ConnectionNotificationRequestFactory implements Factory<ConnectionRequestsViewModel> {
  private final Provider<NotificationCountRepository> sessionStoreProvider;

  private final Provider<AppVisibilityTracker> authStoreProvider;

  public ConnectionNotificationRequestFactory(Provider<NotificationCountRepository> sessionStoreProvider,
      Provider<AppVisibilityTracker> authStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public ConnectionRequestsViewModel get() {
    // Each call to get() pulls fresh values from both providers and returns a new view model, so
    // the factory itself never caches an instance.
    return newInstance(sessionStoreProvider.get(), authStoreProvider.get());
  }

  public static ConnectionNotificationRequestFactory create(
      Provider<NotificationCountRepository> sessionStoreProvider,
      Provider<AppVisibilityTracker> authStoreProvider) {
    return new ConnectionNotificationRequestFactory(sessionStoreProvider, authStoreProvider);
  }

  /**
   * Argument order must match the ConnectionRequestsViewModel constructor: repository first, then
   * tracker.
   */
  public static ConnectionRequestsViewModel newInstance(NotificationCountRepository sessionStore,
      AppVisibilityTracker authStore) {
    return new ConnectionRequestsViewModel(sessionStore, authStore);
  }
}
