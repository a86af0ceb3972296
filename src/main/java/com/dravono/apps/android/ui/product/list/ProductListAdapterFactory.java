package com.dravono.apps.android.ui.product.list;

import android.content.res.Resources;

import theme.ColoringManager;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravono.apps.tracking.EventTracker;

/**
 * Despite its name, this factory produces a ProductListViewModel. The field viewFormatterProvider
 * supplies a ColoringManager and settingsProvider supplies a ProductBookmarkToggle.
 */
public final class ProductListAdapterFactory implements Factory<ProductListViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ColoringManager> viewFormatterProvider;

  private final Provider<ProductBookmarkToggle> settingsProvider;

  private final Provider<EventTracker> trackerProvider;

  public ProductListAdapterFactory(Provider<Resources> resourcesProvider,
      Provider<ColoringManager> viewFormatterProvider,
      Provider<ProductBookmarkToggle> settingsProvider, Provider<EventTracker> trackerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.viewFormatterProvider = viewFormatterProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Each call to get() reads all four providers and returns a new view model. The order must
    // match the newInstance parameters.
    return newInstance(resourcesProvider.get(), viewFormatterProvider.get(), settingsProvider.get(), trackerProvider.get());
  }

  public static ProductListAdapterFactory create(Provider<Resources> resourcesProvider,
      Provider<ColoringManager> viewFormatterProvider,
      Provider<ProductBookmarkToggle> settingsProvider, Provider<EventTracker> trackerProvider) {
    return new ProductListAdapterFactory(resourcesProvider, viewFormatterProvider, settingsProvider, trackerProvider);
  }

  public static ProductListViewModel newInstance(Resources resources,
      ColoringManager viewFormatter, ProductBookmarkToggle settings, EventTracker tracker) {
    return new ProductListViewModel(resources, viewFormatter, settings, tracker);
  }
}
