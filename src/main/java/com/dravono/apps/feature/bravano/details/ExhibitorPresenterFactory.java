package com.dravono.apps.feature.bravano.details;

import app.feedback.MeetingActions;
import app.platform.AppVisibilityTracker;
import app.program.ToggleBookmarkUseCase;

import com.dravono.apps.tracking.EventTracker;

import bravano.ExhibitorBookmarkToggle;
import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ExhibitorDetailsPresenter from eight providers and keeps no instance itself.
 */
public final class ExhibitorPresenterFactory implements
    Factory<ExhibitorDetailsPresenter> {

  private final Provider<ProductBookmarkToggle> repositoryProvider;

  private final Provider<ToggleBookmarkUseCase> apiProvider;

  private final Provider<MeetingActions> mapperProvider;

  private final Provider<AppVisibilityTracker> preferencesProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<ExhibitorBookmarkToggle> cacheProvider;

  private final Provider<ExhibitorDetailsMapper> stateProvider;

  /**
   * A second EventTracker provider: the presenter takes two tracker arguments, and both may be the
   * same binding.
   */
  private final Provider<EventTracker> analyticsProvider;

  public ExhibitorPresenterFactory(Provider<ProductBookmarkToggle> repositoryProvider,
      Provider<ToggleBookmarkUseCase> apiProvider, Provider<MeetingActions> mapperProvider,
      Provider<AppVisibilityTracker> preferencesProvider,
      Provider<EventTracker> trackerProvider,
      Provider<ExhibitorBookmarkToggle> cacheProvider,
      Provider<ExhibitorDetailsMapper> stateProvider,
      Provider<EventTracker> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.cacheProvider = cacheProvider;
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ExhibitorPresenterFactory create(Provider<ProductBookmarkToggle> repositoryProvider,
      Provider<ToggleBookmarkUseCase> apiProvider, Provider<MeetingActions> mapperProvider,
      Provider<AppVisibilityTracker> preferencesProvider,
      Provider<EventTracker> trackerProvider,
      Provider<ExhibitorBookmarkToggle> cacheProvider,
      Provider<ExhibitorDetailsMapper> stateProvider,
      Provider<EventTracker> analyticsProvider) {
    return new ExhibitorPresenterFactory(repositoryProvider, apiProvider, mapperProvider,
        preferencesProvider, trackerProvider, cacheProvider, stateProvider, analyticsProvider);
  }

  /**
   * Eight arguments in the exact constructor order; the two EventTracker slots share a type, so
   * swapping them would still compile.
   */
  public static ExhibitorDetailsPresenter newInstance(ProductBookmarkToggle repository,
      ToggleBookmarkUseCase api, MeetingActions mapper, AppVisibilityTracker preferences,
      EventTracker tracker, ExhibitorBookmarkToggle cache, ExhibitorDetailsMapper state,
      EventTracker analytics) {
    return new ExhibitorDetailsPresenter(repository, api, mapper, preferences, tracker, cache,
        state, analytics);
  }

  @Override
  public ExhibitorDetailsPresenter get() {
    // Providers are read in constructor order; each is asked once per get(), so both tracker slots
    // are filled by separate calls.
    return newInstance(repositoryProvider.get(), apiProvider.get(), mapperProvider.get(),
        preferencesProvider.get(), trackerProvider.get(), cacheProvider.get(), stateProvider.get(),
        analyticsProvider.get());
  }
}
