/*
 * Creates VideoStreamFactory objects from a PreferencesManager and a VideoSourceMapper. The
 * factory keeps one provider for each and reads them only when get() runs, then hands the values
 * to newSessionRepository, which calls the VideoStreamFactory constructor. The result feeds both
 * SessionPresenterFactory and SessionCardFactory in this package.
 */
package com.dravono.apps.feature.sessions.details;

import com.dravono.apps.core.data.PreferencesManager;

import bravano.VideoSourceMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SessionRepositoryFactory implements Factory<VideoStreamFactory> {

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<VideoSourceMapper> sourceAndTypeResolverProvider;

  public SessionRepositoryFactory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<VideoSourceMapper> sourceAndTypeResolverProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sourceAndTypeResolverProvider = sourceAndTypeResolverProvider;
  }

  public static SessionRepositoryFactory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<VideoSourceMapper> sourceAndTypeResolverProvider) {
    return new SessionRepositoryFactory(preferencesManagerProvider, sourceAndTypeResolverProvider);
  }

  public static VideoStreamFactory newSessionRepository(PreferencesManager preferencesManager,
      VideoSourceMapper sourceAndTypeResolver) {
    return new VideoStreamFactory(preferencesManager, sourceAndTypeResolver);
  }

  @Override
  public VideoStreamFactory get() {
    // Preferences are read before the resolver, matching constructor order, and a new
    // VideoStreamFactory is returned per call.
    return newSessionRepository(preferencesManagerProvider.get(), sourceAndTypeResolverProvider.get());
  }
}
