/*
 * Supplies ProductPresenter instances to Dagger. get() asks each of the six stored providers for
 * one value and passes them to newInstance in the order the presenter's constructor expects:
 * section mapper, visibility tracker, preferences, event tracker, exhibitor bookmark toggle,
 * product bookmark toggle. create is a static route to the same constructor, and the factory holds
 * nothing besides the providers.
 */
package com.dravono.apps.android.ui.product;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.tracking.EventTracker;

import bravano.ExhibitorBookmarkToggle;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces a ProductPresenter.
 */
public final class ProductViewModelFactory implements Factory<ProductPresenter> {
  /**
   * Supplies the ProductSectionMapper the presenter receives first; each get() call asks it again.
   */
  private final Provider<ProductSectionMapper> sectionsGeneratorProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Supplies the exhibitor bookmark toggle; it and the product toggle below are distinct types, so
   * they cannot be swapped by mistake.
   */
  private final Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider;

  private final Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider;

  public ProductViewModelFactory(Provider<ProductSectionMapper> sectionsGeneratorProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<PreferencesManager> preferencesProvider, Provider<EventTracker> trackerProvider,
      Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider, Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    this.sectionsGeneratorProvider = sectionsGeneratorProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.bookmarkExhibitorUseCaseProvider = bookmarkExhibitorUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
  }

  @Override
  public ProductPresenter get() {
    // The argument order must match newInstance's parameter order, and each call builds a new
    // presenter from freshly requested dependencies.
    return newInstance(sectionsGeneratorProvider.get(), appVisibilityTrackerProvider.get(), preferencesProvider.get(), trackerProvider.get(), bookmarkExhibitorUseCaseProvider.get(), bookmarkProductUseCaseProvider.get());
  }

  public static ProductViewModelFactory create(Provider<ProductSectionMapper> sectionsGeneratorProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<PreferencesManager> preferencesProvider, Provider<EventTracker> trackerProvider,
      Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider, Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    // Static equivalent of the constructor; the providers are stored unchanged.
    return new ProductViewModelFactory(sectionsGeneratorProvider, appVisibilityTrackerProvider, preferencesProvider, trackerProvider, bookmarkExhibitorUseCaseProvider, bookmarkProductUseCaseProvider);
  }

  /**
   * Builds the presenter directly when a caller already holds all six dependencies.
   */
  public static ProductPresenter newInstance(ProductSectionMapper sectionsGenerator,
      AppVisibilityTracker appVisibilityTracker, PreferencesManager preferences, EventTracker tracker,
      ExhibitorBookmarkToggle bookmarkExhibitorUseCase, ProductBookmarkToggle bookmarkProductUseCase) {
    return new ProductPresenter(sectionsGenerator, appVisibilityTracker, preferences, tracker, bookmarkExhibitorUseCase, bookmarkProductUseCase);
  }
}
