package com.dravono.apps.core.data;

import api.ChatApiClient;
import api.MultipartUploader;
import api.CoreClient;

import oc.e_2;

import app.platform.ContentInfoReader;

import wd.a_2;

import schedulers.SchedulerProvider;

/**
 * Builds the ChatRepository. The type CoreClient appears in two providers, apiProvider and
 * contextProvider. Only contextProvider is passed unresolved.
 */
public final class SyncCoordinatorFactory implements e_2<ChatRepository> {
  private final a_2<AuthRepository> notificationsProvider;

  private final a_2<ChatApiClient> syncProvider;

  private final a_2<CoreClient> apiProvider;

  private final a_2<MultipartUploader> analyticsProvider;

  private final a_2<ContentInfoReader> schedulerProvider;

  private final a_2<SchedulerProvider> dispatcherProvider;

  private final a_2<CoreClient> contextProvider;

  public SyncCoordinatorFactory(a_2<AuthRepository> notificationsProvider,
      a_2<ChatApiClient> syncProvider, a_2<CoreClient> apiProvider,
      a_2<MultipartUploader> analyticsProvider,
      a_2<ContentInfoReader> schedulerProvider,
      a_2<SchedulerProvider> dispatcherProvider, a_2<CoreClient> contextProvider) {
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

  public static SyncCoordinatorFactory create(a_2<AuthRepository> notificationsProvider,
      a_2<ChatApiClient> syncProvider, a_2<CoreClient> apiProvider,
      a_2<MultipartUploader> analyticsProvider,
      a_2<ContentInfoReader> schedulerProvider,
      a_2<SchedulerProvider> dispatcherProvider, a_2<CoreClient> contextProvider) {
    return new SyncCoordinatorFactory(notificationsProvider, syncProvider, apiProvider, analyticsProvider, schedulerProvider, dispatcherProvider, contextProvider);
  }

  /**
   * The final argument is a provider, so ChatRepository can resolve it later. Keep the argument
   * order aligned with its constructor.
   */
  public static ChatRepository newInstance(AuthRepository notifications, ChatApiClient sync,
      CoreClient api, MultipartUploader analytics, ContentInfoReader scheduler,
      SchedulerProvider dispatcher, a_2<CoreClient> context) {
    return new ChatRepository(notifications, sync, api, analytics, scheduler, dispatcher, context);
  }
}
