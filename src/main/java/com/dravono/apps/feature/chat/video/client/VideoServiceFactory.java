/*
 * Assembles VideoCallClient objects from an Android Context, a chat repository, an error message
 * mapper, a Gson instance, an auth repository, an AudioLevelMonitor and a SchedulerProvider. The
 * factory holds only providers for these. get resolves them in the order the fields are declared
 * and hands them to newInstance, which passes them straight to the client constructor. Each call
 * builds a new client.
 */
package com.dravono.apps.feature.chat.video.client;

import android.content.Context;

import com.google.gson.Gson;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;

import app.errors.ErrorMessageMapper;

import schedulers.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VideoCallClient from seven providers.
 */
public final class VideoServiceFactory implements Factory<VideoCallClient> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<ErrorMessageMapper> errorMessageMapperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The field name does not match its type. This provider yields an AudioLevelMonitor, which is
   * passed to the client as its streamAudioTracker argument.
   */
  private final Provider<AudioLevelMonitor> streamAudioTrackerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * The constructor only stores the seven providers. None is invoked until get, so creating the
   * factory triggers no dependency construction.
   */
  public VideoServiceFactory(Provider<Context> contextProvider,
      Provider<ChatRepository> repositoryProvider, Provider<ErrorMessageMapper> errorMessageMapperProvider,
      Provider<Gson> gsonProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AudioLevelMonitor> streamAudioTrackerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorMessageMapperProvider = errorMessageMapperProvider;
    this.gsonProvider = gsonProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.streamAudioTrackerProvider = streamAudioTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static VideoServiceFactory create(Provider<Context> contextProvider,
      Provider<ChatRepository> repositoryProvider, Provider<ErrorMessageMapper> errorMessageMapperProvider,
      Provider<Gson> gsonProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AudioLevelMonitor> streamAudioTrackerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new VideoServiceFactory(contextProvider, repositoryProvider, errorMessageMapperProvider, gsonProvider, authRepositoryProvider, streamAudioTrackerProvider, schedulerProviderProvider);
  }

  /**
   * Parameters follow the exact order of the VideoCallClient constructor. get feeds the resolved
   * providers in this same order.
   */
  public static VideoCallClient newInstance(Context context, ChatRepository repository,
      ErrorMessageMapper errorMessageMapper, Gson gson, AuthRepository authRepository, AudioLevelMonitor streamAudioTracker,
      SchedulerProvider schedulerProvider) {
    return new VideoCallClient(context, repository, errorMessageMapper, gson, authRepository, streamAudioTracker, schedulerProvider);
  }

  @Override
  public VideoCallClient get() {
    // Providers are invoked left to right, starting with the context. If any one throws, the
    // objects resolved before it are dropped and no client is built.
    return newInstance(contextProvider.get(), repositoryProvider.get(), errorMessageMapperProvider.get(), gsonProvider.get(), authRepositoryProvider.get(), streamAudioTrackerProvider.get(), schedulerProviderProvider.get());
  }
}
