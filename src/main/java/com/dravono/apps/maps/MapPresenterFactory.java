package com.dravono.apps.maps;

import javax.inject.Provider;

import mapsearch.ExhibitorDetector;
import mapsearch.LocationTextGenerator;
import mapsearch.SearchUseCase;

/**
 * Builds a MapViewModel from per-call MapInitData plus four dependencies taken from providers.
 */
public final class MapPresenterFactory {
  private final Provider<QuadaRixRepository> viewProvider;

  private final Provider<LocationTextGenerator> loaderProvider;

  private final Provider<SearchUseCase> repoProvider;

  private final Provider<ExhibitorDetector> configProvider;

  public MapPresenterFactory(Provider<QuadaRixRepository> viewProvider,
      Provider<LocationTextGenerator> loaderProvider, Provider<SearchUseCase> repoProvider,
      Provider<ExhibitorDetector> configProvider) {
    this.viewProvider = viewProvider;

    this.loaderProvider = loaderProvider;

    this.repoProvider = repoProvider;

    this.configProvider = configProvider;
  }

  public static MapPresenterFactory create(Provider<QuadaRixRepository> viewProvider,
      Provider<LocationTextGenerator> loaderProvider, Provider<SearchUseCase> repoProvider,
      Provider<ExhibitorDetector> configProvider) {
    return new MapPresenterFactory(viewProvider, loaderProvider, repoProvider, configProvider);
  }

  /**
   * Static so a caller already holding the dependencies can build one without providers.
   */
  public static MapViewModel newPresenter(MapInitData init, QuadaRixRepository view,
      LocationTextGenerator loader, SearchUseCase repo, ExhibitorDetector config) {
    return new MapViewModel(init, view, loader, repo, config);
  }

  /**
   * Each call asks every provider again, so dependencies are only as shared as their providers
   * make them.
   */
  public MapViewModel createPresenter(MapInitData init) {
    return newPresenter(init, viewProvider.get(), loaderProvider.get(), repoProvider.get(), configProvider.get());
  }
}
