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
 * Builds a VideoCallClient from seven providers. Several field names do not match their types:
 * tokenProvider holds an ErrorMessageMapper, sessionProvider an AuthRepository, clientProvider an
 * AudioLevelMonitor and analyticsProvider a SchedulerProvider.
 */
public final class VideoServiceFactory implements Factory<VideoCallClient> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<ErrorMessageMapper> tokenProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRepository> sessionProvider;

  private final Provider<AudioLevelMonitor> clientProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  public VideoServiceFactory(Provider<Context> contextProvider,
      Provider<ChatRepository> repositoryProvider, Provider<ErrorMessageMapper> tokenProvider,
      Provider<Gson> gsonProvider, Provider<AuthRepository> sessionProvider,
      Provider<AudioLevelMonitor> clientProvider, Provider<SchedulerProvider> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.tokenProvider = tokenProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static VideoServiceFactory create(Provider<Context> contextProvider,
      Provider<ChatRepository> repositoryProvider, Provider<ErrorMessageMapper> tokenProvider,
      Provider<Gson> gsonProvider, Provider<AuthRepository> sessionProvider,
      Provider<AudioLevelMonitor> clientProvider, Provider<SchedulerProvider> analyticsProvider) {
    return new VideoServiceFactory(contextProvider, repositoryProvider, tokenProvider, gsonProvider, sessionProvider, clientProvider, analyticsProvider);
  }

  /**
   * The order of the arguments must match the VideoCallClient constructor exactly.
   */
  public static VideoCallClient newInstance(Context context, ChatRepository repository,
      ErrorMessageMapper tracker, Gson gson, AuthRepository session, AudioLevelMonitor client,
      SchedulerProvider analytics) {
    return new VideoCallClient(context, repository, tracker, gson, session, client, analytics);
  }

  @Override
  public VideoCallClient get() {
    // All seven providers are resolved on every call, so a new client is built each time unless
    // the providers themselves cache.
    return newInstance(contextProvider.get(), repositoryProvider.get(), tokenProvider.get(), gsonProvider.get(), sessionProvider.get(), clientProvider.get(), analyticsProvider.get());
  }
}
