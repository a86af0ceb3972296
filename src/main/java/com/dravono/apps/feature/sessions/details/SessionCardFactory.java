package com.dravono.apps.feature.sessions.details;

import android.content.Context;

import theme.ColoringManager;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SessionCardFactory implements Factory<SessionDetailsMapper> {

  private final Provider<Context> contextProvider;

  private final Provider<ProtoDefaults> sessionRepositoryProvider;

  private final Provider<ColoringManager> bookmarkProvider;

  private final Provider<SessionSummaryMapper> speakerProvider;

  private final Provider<VideoStreamFactory> roomProvider;

  /**
   * Field names do not match the types they hold: sessionRepositoryProvider carries ProtoDefaults,
   * bookmarkProvider ColoringManager, speakerProvider SessionSummaryMapper and roomProvider
   * VideoStreamFactory.
   */
  public SessionCardFactory(Provider<Context> contextProvider,
      Provider<ProtoDefaults> sessionRepositoryProvider,
      Provider<ColoringManager> bookmarkProvider,
      Provider<SessionSummaryMapper> speakerProvider, Provider<VideoStreamFactory> roomProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.speakerProvider = speakerProvider;
    this.roomProvider = roomProvider;
  }

  public static SessionCardFactory create(Provider<Context> contextProvider,
      Provider<ProtoDefaults> sessionRepositoryProvider,
      Provider<ColoringManager> bookmarkProvider,
      Provider<SessionSummaryMapper> speakerProvider, Provider<VideoStreamFactory> roomProvider) {
    return new SessionCardFactory(contextProvider, sessionRepositoryProvider, bookmarkProvider, speakerProvider, roomProvider);
  }

  /**
   * Parameters are matched by position, so the mapper constructor must keep this exact order of
   * five types.
   */
  public static SessionDetailsMapper newSessionCard(Context context, ProtoDefaults sessionRepository,
      ColoringManager bookmarkManager, SessionSummaryMapper speakerFormatter,
      VideoStreamFactory roomRepository) {
    return new SessionDetailsMapper(context, sessionRepository, bookmarkManager, speakerFormatter, roomRepository);
  }

  @Override
  public SessionDetailsMapper get() {
    // Resolves the summary mapper and stream factory each time, so a SessionSummaryMapper and its
    // own dependencies are built per call unless their providers share instances.
    return newSessionCard(contextProvider.get(), sessionRepositoryProvider.get(), bookmarkProvider.get(), speakerProvider.get(), roomProvider.get());
  }
}
