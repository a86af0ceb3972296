/*
 * Builds MapViewModel instances that combine per-call MapInitData with four injected services. The
 * constructor, or create, stores one Provider for each service. createPresenter asks every
 * Provider for a value at call time and passes those values, with the init data, to newPresenter,
 * which calls the MapViewModel constructor. The Providers are read on each call rather than at
 * construction, so whether two presenters share a service depends on how each Provider was bound.
 */
package com.dravono.apps.maps;

import javax.inject.Provider;

import mapsearch.ExhibitorDetector;
import mapsearch.LocationTextGenerator;
import mapsearch.SearchUseCase;

public final class MapPresenterFactory {
  private final Provider<QuadaRixRepository> quadaRixRepositoryProvider;

  private final Provider<LocationTextGenerator> locationTextGeneratorProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<ExhibitorDetector> exhibitorDetectorProvider;

  public MapPresenterFactory(Provider<QuadaRixRepository> quadaRixRepositoryProvider,
      Provider<LocationTextGenerator> locationTextGeneratorProvider, Provider<SearchUseCase> searchUseCaseProvider,
      Provider<ExhibitorDetector> exhibitorDetectorProvider) {
    this.quadaRixRepositoryProvider = quadaRixRepositoryProvider;

    this.locationTextGeneratorProvider = locationTextGeneratorProvider;

    this.searchUseCaseProvider = searchUseCaseProvider;

    this.exhibitorDetectorProvider = exhibitorDetectorProvider;
  }

  public static MapPresenterFactory create(Provider<QuadaRixRepository> quadaRixRepositoryProvider,
      Provider<LocationTextGenerator> locationTextGeneratorProvider, Provider<SearchUseCase> searchUseCaseProvider,
      Provider<ExhibitorDetector> exhibitorDetectorProvider) {
    return new MapPresenterFactory(quadaRixRepositoryProvider, locationTextGeneratorProvider, searchUseCaseProvider, exhibitorDetectorProvider);
  }

  public static MapViewModel newPresenter(MapInitData init, QuadaRixRepository quadaRixRepository,
      LocationTextGenerator locationTextGenerator, SearchUseCase searchUseCase, ExhibitorDetector exhibitorDetector) {
    return new MapViewModel(init, quadaRixRepository, locationTextGenerator, searchUseCase, exhibitorDetector);
  }

  /**
   * The init data is passed through unchanged, and the four get calls run in argument order on
   * every call.
   */
  public MapViewModel createPresenter(MapInitData init) {
    return newPresenter(init, quadaRixRepositoryProvider.get(), locationTextGeneratorProvider.get(), searchUseCaseProvider.get(), exhibitorDetectorProvider.get());
  }
}
