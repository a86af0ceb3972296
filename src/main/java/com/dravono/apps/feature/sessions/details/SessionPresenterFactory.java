/*
 * Builds SessionSummaryMapper objects from six dependencies: SessionManager, ProtoDefaults,
 * EventCache, ColoringManager, VideoStreamFactory and SeatLimitMapper. The last two are types
 * produced by SessionRepositoryFactory and SessionHelperFactory in this package, so this factory
 * sits one level below SessionCardFactory, which takes a SessionSummaryMapper as input. Providers
 * are stored at construction, and get() resolves them.
 */
package com.dravono.apps.feature.sessions.details;

import theme.ColoringManager;

import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SessionPresenterFactory implements Factory<SessionSummaryMapper> {

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  private final Provider<EventCache> eventCacheProvider;

  private final Provider<ColoringManager> coloringManagerProvider;

  /**
   * The VideoStreamFactory bound here needs PreferencesManager and VideoSourceMapper, so resolving
   * it can create those first.
   */
  private final Provider<VideoStreamFactory> videoStreamFactoryProvider;

  /**
   * SeatLimitMapper has no dependencies, so this provider needs nothing further from the graph.
   */
  private final Provider<SeatLimitMapper> seatLimitMapperProvider;

  public SessionPresenterFactory(Provider<SessionManager> sessionManagerProvider,
      Provider<ProtoDefaults> protoDefaultsProvider, Provider<EventCache> eventCacheProvider,
      Provider<ColoringManager> coloringManagerProvider,
      Provider<VideoStreamFactory> videoStreamFactoryProvider,
      Provider<SeatLimitMapper> seatLimitMapperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.eventCacheProvider = eventCacheProvider;
    this.coloringManagerProvider = coloringManagerProvider;
    this.videoStreamFactoryProvider = videoStreamFactoryProvider;
    this.seatLimitMapperProvider = seatLimitMapperProvider;
  }

  public static SessionPresenterFactory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProtoDefaults> protoDefaultsProvider, Provider<EventCache> eventCacheProvider,
      Provider<ColoringManager> coloringManagerProvider,
      Provider<VideoStreamFactory> videoStreamFactoryProvider,
      Provider<SeatLimitMapper> seatLimitMapperProvider) {
    return new SessionPresenterFactory(sessionManagerProvider, protoDefaultsProvider, eventCacheProvider, coloringManagerProvider, videoStreamFactoryProvider, seatLimitMapperProvider);
  }

  public static SessionSummaryMapper newSessionPresenter(SessionManager sessionManager,
      ProtoDefaults protoDefaults, EventCache eventCache, ColoringManager coloringManager,
      VideoStreamFactory videoStreamFactory, SeatLimitMapper seatLimitMapper) {
    return new SessionSummaryMapper(sessionManager, protoDefaults, eventCache, coloringManager, videoStreamFactory, seatLimitMapper);
  }

  @Override
  public SessionSummaryMapper get() {
    // Reads all six providers again on each call, in the same order as the constructor parameters,
    // and returns a new summary mapper; the parameter types all differ, so a reordered argument
    // fails to compile.
    return newSessionPresenter(sessionManagerProvider.get(), protoDefaultsProvider.get(), eventCacheProvider.get(), coloringManagerProvider.get(), videoStreamFactoryProvider.get(), seatLimitMapperProvider.get());
  }
}
