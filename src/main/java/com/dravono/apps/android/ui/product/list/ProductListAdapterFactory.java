/*
 * Supplies ProductListViewModel instances to Dagger. get() takes one Resources, one
 * ColoringManager, one ProductBookmarkToggle and one EventTracker from the stored providers and
 * passes them, in that order, to newInstance, which calls the view model's constructor. create is
 * a static route to the same constructor, and the factory holds no state beyond the four
 * providers.
 */
package com.dravono.apps.android.ui.product.list;

import android.content.res.Resources;

import theme.ColoringManager;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravono.apps.tracking.EventTracker;

/**
 * Despite its name, this factory produces a ProductListViewModel.
 */
public final class ProductListAdapterFactory implements Factory<ProductListViewModel> {
  /**
   * Supplies the Android Resources handed to the view model; queried anew on every get() call.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ColoringManager> appColoringManagerProvider;

  private final Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider;

  private final Provider<EventTracker> trackerProvider;

  public ProductListAdapterFactory(Provider<Resources> resourcesProvider,
      Provider<ColoringManager> appColoringManagerProvider,
      Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider, Provider<EventTracker> trackerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.appColoringManagerProvider = appColoringManagerProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Argument order must match newInstance's parameters; each call builds a new view model.
    return newInstance(resourcesProvider.get(), appColoringManagerProvider.get(), bookmarkProductUseCaseProvider.get(), trackerProvider.get());
  }

  public static ProductListAdapterFactory create(Provider<Resources> resourcesProvider,
      Provider<ColoringManager> appColoringManagerProvider,
      Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider, Provider<EventTracker> trackerProvider) {
    // Static equivalent of the constructor; the providers are stored unchanged.
    return new ProductListAdapterFactory(resourcesProvider, appColoringManagerProvider, bookmarkProductUseCaseProvider, trackerProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static ProductListViewModel newInstance(Resources resources,
      ColoringManager appColoringManager, ProductBookmarkToggle bookmarkProductUseCase, EventTracker tracker) {
    return new ProductListViewModel(resources, appColoringManager, bookmarkProductUseCase, tracker);
  }
}
