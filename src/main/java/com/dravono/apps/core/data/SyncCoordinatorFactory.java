/*
 * Creates ChatRepository instances for the injection graph. get() resolves six stored providers,
 * among them AuthRepository, and passes the seventh through as a Provider, so ChatRepository can
 * obtain a CoreClient later, possibly more than once. Building an AuthRepository resolves an
 * EventsRepository, so the EventsRepository factory must keep its ChatRepository dependency as a
 * provider, which AccountManagerFactory does.
 */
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
 * coreClientProviderProvider. Only coreClientProviderProvider is passed unresolved.
 */
public final class SyncCoordinatorFactory implements Factory<ChatRepository> {
  /**
   * Resolved first in get(), so the whole AuthRepository dependency chain is pulled in before any
   * chat-specific dependency is obtained.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChatApiClient> chatApiClientProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<MultipartUploader> multipartUploaderProvider;

  private final Provider<ContentInfoReader> contentInfoReaderProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Shares its type with apiProvider: swapping the two in create or the constructor still
   * compiles, so argument positions must be checked by hand.
   */
  private final Provider<CoreClient> coreClientProviderProvider;

  public SyncCoordinatorFactory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatApiClient> chatApiClientProvider, Provider<CoreClient> apiProvider,
      Provider<MultipartUploader> multipartUploaderProvider,
      Provider<ContentInfoReader> contentInfoReaderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<CoreClient> coreClientProviderProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatApiClientProvider = chatApiClientProvider;
    this.apiProvider = apiProvider;
    this.multipartUploaderProvider = multipartUploaderProvider;
    this.contentInfoReaderProvider = contentInfoReaderProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.coreClientProviderProvider = coreClientProviderProvider;
  }

  @Override
  public ChatRepository get() {
    // coreClientProviderProvider is handed over as the provider itself, not resolved, matching the
    // last parameter of newInstance. The other six providers are resolved now.
    return newInstance(authRepositoryProvider.get(), chatApiClientProvider.get(), apiProvider.get(), multipartUploaderProvider.get(), contentInfoReaderProvider.get(), schedulerProviderProvider.get(), coreClientProviderProvider);
  }

  public static SyncCoordinatorFactory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatApiClient> chatApiClientProvider, Provider<CoreClient> apiProvider,
      Provider<MultipartUploader> multipartUploaderProvider,
      Provider<ContentInfoReader> contentInfoReaderProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<CoreClient> coreClientProviderProvider) {
    return new SyncCoordinatorFactory(authRepositoryProvider, chatApiClientProvider, apiProvider, multipartUploaderProvider, contentInfoReaderProvider, schedulerProviderProvider, coreClientProviderProvider);
  }

  /**
   * The last two parameters differ in shape, a SchedulerProvider and then a Provider<CoreClient>.
   * The call below forwards coreClientProvider untouched, so ChatRepository decides when and how
   * often to call get() on it.
   */
  public static ChatRepository newInstance(AuthRepository authRepository, ChatApiClient chatApiClient,
      CoreClient api, MultipartUploader multipartUploader, ContentInfoReader contentInfoReader,
      SchedulerProvider schedulerProvider, Provider<CoreClient> coreClientProvider) {
    return new ChatRepository(authRepository, chatApiClient, api, multipartUploader, contentInfoReader, schedulerProvider, coreClientProvider);
  }
}
