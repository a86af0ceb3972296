/*
 * Builds SessionDetailsMapper objects from five dependencies: an Android Context, ProtoDefaults, a
 * ColoringManager, a SessionSummaryMapper and a VideoStreamFactory. Other factories in this
 * package produce two of these types: SessionPresenterFactory makes SessionSummaryMapper and
 * SessionRepositoryFactory makes VideoStreamFactory. The mapper built here is in turn one input of
 * SessionDetailsPresenterFactory. The factory only stores providers, and all resolution happens in
 * get().
 */
package com.dravono.apps.feature.sessions.details;

import android.content.Context;

import theme.ColoringManager;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SessionCardFactory implements Factory<SessionDetailsMapper> {

  private final Provider<Context> contextProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  private final Provider<ColoringManager> coloringManagerProvider;

  /**
   * SessionSummaryMapper itself needs a VideoStreamFactory, so one mapper built here receives a
   * VideoStreamFactory both directly and inside the summary mapper.
   */
  private final Provider<SessionSummaryMapper> summaryGeneratorProvider;

  private final Provider<VideoStreamFactory> videoStreamGeneratorProvider;

  public SessionCardFactory(Provider<Context> contextProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<ColoringManager> coloringManagerProvider,
      Provider<SessionSummaryMapper> summaryGeneratorProvider, Provider<VideoStreamFactory> videoStreamGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.coloringManagerProvider = coloringManagerProvider;
    this.summaryGeneratorProvider = summaryGeneratorProvider;
    this.videoStreamGeneratorProvider = videoStreamGeneratorProvider;
  }

  public static SessionCardFactory create(Provider<Context> contextProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<ColoringManager> coloringManagerProvider,
      Provider<SessionSummaryMapper> summaryGeneratorProvider, Provider<VideoStreamFactory> videoStreamGeneratorProvider) {
    return new SessionCardFactory(contextProvider, protoDefaultsProvider, coloringManagerProvider, summaryGeneratorProvider, videoStreamGeneratorProvider);
  }

  public static SessionDetailsMapper newSessionCard(Context context, ProtoDefaults protoDefaults,
      ColoringManager coloringManager, SessionSummaryMapper summaryGenerator,
      VideoStreamFactory videoStreamGenerator) {
    return new SessionDetailsMapper(context, protoDefaults, coloringManager, summaryGenerator, videoStreamGenerator);
  }

  @Override
  public SessionDetailsMapper get() {
    // All five providers are read again on each call, in constructor parameter order, and a new
    // mapper is returned; the five parameter types differ, so a reordered argument fails to
    // compile instead of being silently swapped.
    return newSessionCard(contextProvider.get(), protoDefaultsProvider.get(), coloringManagerProvider.get(), summaryGeneratorProvider.get(), videoStreamGeneratorProvider.get());
  }
}
