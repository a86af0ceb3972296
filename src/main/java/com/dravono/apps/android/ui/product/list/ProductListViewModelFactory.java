package com.dravono.apps.android.ui.product.list;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces a RecommendedProductListPresenter. Its only dependency
 * is a ProductBookmarkToggle.
 */
public final class ProductListViewModelFactory implements Factory<RecommendedProductListPresenter> {
  private final Provider<ProductBookmarkToggle> settingsProvider;

  public ProductListViewModelFactory(Provider<ProductBookmarkToggle> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RecommendedProductListPresenter get() {
    // Each call to get() builds a new presenter, so callers that need a shared instance must keep
    // their own reference.
    return newInstance(settingsProvider.get());
  }

  public static ProductListViewModelFactory create(
      Provider<ProductBookmarkToggle> settingsProvider) {
    return new ProductListViewModelFactory(settingsProvider);
  }

  public static RecommendedProductListPresenter newInstance(
      ProductBookmarkToggle settingsProvider) {
    return new RecommendedProductListPresenter(settingsProvider);
  }
}
