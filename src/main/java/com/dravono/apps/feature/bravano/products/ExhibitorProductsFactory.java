package com.dravono.apps.feature.bravano.products;

import android.content.res.Resources;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new products presenter per get() call, using the resources provider and the product
 * bookmark toggle.
 */
public final class ExhibitorProductsFactory implements Factory<ExhibitorProductsPresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ProductBookmarkToggle> settingsProvider;

  public ExhibitorProductsFactory(
      Provider<Resources> resourcesProvider, Provider<ProductBookmarkToggle> settingsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ExhibitorProductsFactory create(
      Provider<Resources> resourcesProvider, Provider<ProductBookmarkToggle> settingsProvider) {
    return new ExhibitorProductsFactory(resourcesProvider, settingsProvider);
  }

  /**
   * Direct constructor path for tests or manual wiring, with the same argument order as the
   * presenter.
   */
  public static ExhibitorProductsPresenter newInstance(
      Resources resources, ProductBookmarkToggle action) {
    return new ExhibitorProductsPresenter(resources, action);
  }

  @Override
  public ExhibitorProductsPresenter get() {
    return newInstance(resourcesProvider.get(), settingsProvider.get());
  }
}
