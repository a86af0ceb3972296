/*
 * Dagger Factory that builds an ExhibitorDetailsMapper from five providers: a Context, a session
 * manager, an event cache, a preferences manager and an ExhibitorMapResolver. The providers are
 * stored at construction and only read inside get(). get() passes one value from each provider to
 * newInstance and on to the mapper constructor. Nothing is cached, so each get() makes a new
 * mapper.
 */
package com.dravono.apps.feature.bravano.details;

import android.content.Context;

import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorViewModelFactory implements
    Factory<ExhibitorDetailsMapper> {

  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<EventCache> eventsMemoryCacheProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<ExhibitorMapResolver> exhibitorMapResolverProvider;

  public ExhibitorViewModelFactory(Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventCache> eventsMemoryCacheProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<ExhibitorMapResolver> exhibitorMapResolverProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.eventsMemoryCacheProvider = eventsMemoryCacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.exhibitorMapResolverProvider = exhibitorMapResolverProvider;
  }

  /**
   * Static wrapper around the constructor, using the same argument order.
   */
  public static ExhibitorViewModelFactory create(Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventCache> eventsMemoryCacheProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<ExhibitorMapResolver> exhibitorMapResolverProvider) {
    return new ExhibitorViewModelFactory(contextProvider, sessionManagerProvider, eventsMemoryCacheProvider,
        preferencesProvider, exhibitorMapResolverProvider);
  }

  /**
   * Builds the mapper from values that are already resolved, in the constructor's order: context,
   * session, cache, preferences, resolver.
   */
  public static ExhibitorDetailsMapper newInstance(Context context, SessionManager sessionManager,
      EventCache eventsMemoryCache, PreferencesManager preferencesManager, ExhibitorMapResolver exhibitorMapResolver) {
    return new ExhibitorDetailsMapper(context, sessionManager, eventsMemoryCache, preferencesManager, exhibitorMapResolver);
  }

  /**
   * Resolves all five providers on every call, in field order. None of the results are held, so a
   * provider that is not scoped yields new dependencies each time.
   */
  @Override
  public ExhibitorDetailsMapper get() {
    return newInstance(contextProvider.get(), sessionManagerProvider.get(), eventsMemoryCacheProvider.get(),
        preferencesProvider.get(), exhibitorMapResolverProvider.get());
  }
}
