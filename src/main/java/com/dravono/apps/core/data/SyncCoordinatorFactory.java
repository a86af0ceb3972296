package com.dravono.apps.core.data;

import api.ChatApiClient;
import api.MultipartUploader;
import api.CoreClient;

import dagger.internal.Factory;

import app.platform.ContentInfoReader;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds the ChatRepository. The type CoreClient appears in two providers, apiProvider and
 * contextProvider. Only contextProvider is passed unresolved.
 */
public final class SyncCoordinatorFactory implements Factory<ChatRepository> {
  private final Provider<AuthRepository> notificationsProvider;

  private final Provider<ChatApiClient> syncProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<MultipartUploader> analyticsProvider;

  private final Provider<ContentInfoReader> schedulerProvider;

  private final Provider<SchedulerProvider> dispatcherProvider;

  private final Provider<CoreClient> contextProvider;

  public SyncCoordinatorFactory(Provider<AuthRepository> notificationsProvider,
      Provider<ChatApiClient> syncProvider, Provider<CoreClient> apiProvider,
      Provider<MultipartUploader> analyticsProvider,
      Provider<ContentInfoReader> schedulerProvider,
      Provider<SchedulerProvider> dispatcherProvider, Provider<CoreClient> contextProvider) {
    this.notificationsProvider = notificationsProvider;
    this.syncProvider = syncProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatRepository get() {
    // contextProvider is handed over as the provider itself, not resolved, matching the last
    // parameter of newInstance. The other six providers are resolved now.
    return newInstance(notificationsProvider.get(), syncProvider.get(), apiProvider.get(), analyticsProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), contextProvider);
  }

  public static SyncCoordinatorFactory create(Provider<AuthRepository> notificationsProvider,
      Provider<ChatApiClient> syncProvider, Provider<CoreClient> apiProvider,
      Provider<MultipartUploader> analyticsProvider,
      Provider<ContentInfoReader> schedulerProvider,
      Provider<SchedulerProvider> dispatcherProvider, Provider<CoreClient> contextProvider) {
    return new SyncCoordinatorFactory(notificationsProvider, syncProvider, apiProvider, analyticsProvider, schedulerProvider, dispatcherProvider, contextProvider);
  }

  /**
   * The final argument is a provider, so ChatRepository can resolve it later. Keep the argument
   * order aligned with its constructor.
   */
  public static ChatRepository newInstance(AuthRepository notifications, ChatApiClient sync,
      CoreClient api, MultipartUploader analytics, ContentInfoReader scheduler,
      SchedulerProvider dispatcher, Provider<CoreClient> context) {
    return new ChatRepository(notifications, sync, api, analytics, scheduler, dispatcher, context);
  }
}
