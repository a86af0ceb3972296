package com.dravono.apps.feature.bravano.details;

import android.content.Context;

import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an ExhibitorDetailsMapper from five providers, creating a new one per get(); the resolver
 * comes from its own provider each time.
 */
public final class ExhibitorViewModelFactory implements
    Factory<ExhibitorDetailsMapper> {

  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<EventCache> useCaseProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<ExhibitorMapResolver> stateProvider;

  public ExhibitorViewModelFactory(Provider<Context> contextProvider,
      Provider<SessionManager> sessionProvider,
      Provider<EventCache> useCaseProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<ExhibitorMapResolver> stateProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.useCaseProvider = useCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.stateProvider = stateProvider;
  }

  public static ExhibitorViewModelFactory create(Provider<Context> contextProvider,
      Provider<SessionManager> sessionProvider,
      Provider<EventCache> useCaseProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<ExhibitorMapResolver> stateProvider) {
    return new ExhibitorViewModelFactory(contextProvider, sessionProvider, useCaseProvider,
        preferencesProvider, stateProvider);
  }

  /**
   * Parameter order must match the ExhibitorDetailsMapper constructor: context, session, cache,
   * preferences, resolver.
   */
  public static ExhibitorDetailsMapper newInstance(Context context, SessionManager session,
      EventCache eventCache, PreferencesManager preferencesManager, ExhibitorMapResolver state) {
    return new ExhibitorDetailsMapper(context, session, eventCache, preferencesManager, state);
  }

  @Override
  public ExhibitorDetailsMapper get() {
    // Every provider is asked once per call, so each mapper gets whatever those bindings return at
    // that moment.
    return newInstance(contextProvider.get(), sessionProvider.get(), useCaseProvider.get(),
        preferencesProvider.get(), stateProvider.get());
  }
}
