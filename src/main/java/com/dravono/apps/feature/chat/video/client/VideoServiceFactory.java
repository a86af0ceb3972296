package com.dravono.apps.feature.chat.video.client;

import android.content.Context;

import com.google.gson.Gson;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;

import app.errors.ErrorMessageMapper;

import schedulers.SchedulerProvider;

import oc.e_2;

import wd.a_2;

/**
 * Builds a VideoCallClient from seven providers. Several field names do not match their types:
 * tokenProvider holds an ErrorMessageMapper, sessionProvider an AuthRepository, clientProvider an
 * AudioLevelMonitor and analyticsProvider a SchedulerProvider.
 */
public final class VideoServiceFactory implements e_2<VideoCallClient> {
  private final a_2<Context> contextProvider;

  private final a_2<ChatRepository> repositoryProvider;

  private final a_2<ErrorMessageMapper> tokenProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<AuthRepository> sessionProvider;

  private final a_2<AudioLevelMonitor> clientProvider;

  private final a_2<SchedulerProvider> analyticsProvider;

  public VideoServiceFactory(a_2<Context> contextProvider,
      a_2<ChatRepository> repositoryProvider, a_2<ErrorMessageMapper> tokenProvider,
      a_2<Gson> gsonProvider, a_2<AuthRepository> sessionProvider,
      a_2<AudioLevelMonitor> clientProvider, a_2<SchedulerProvider> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.tokenProvider = tokenProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static VideoServiceFactory create(a_2<Context> contextProvider,
      a_2<ChatRepository> repositoryProvider, a_2<ErrorMessageMapper> tokenProvider,
      a_2<Gson> gsonProvider, a_2<AuthRepository> sessionProvider,
      a_2<AudioLevelMonitor> clientProvider, a_2<SchedulerProvider> analyticsProvider) {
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
