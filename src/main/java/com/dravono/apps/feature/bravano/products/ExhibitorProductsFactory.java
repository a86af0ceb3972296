/*
 * Builds ExhibitorProductsPresenter objects from a Resources provider and a ProductBookmarkToggle
 * provider. create() only stores the two providers. Each get() reads both and passes them through
 * newInstance to the presenter constructor.
 */
package com.dravono.apps.feature.bravano.products;

import android.content.res.Resources;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorProductsFactory implements Factory<ExhibitorProductsPresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider;

  public ExhibitorProductsFactory(
      Provider<Resources> resourcesProvider, Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
  }

  public static ExhibitorProductsFactory create(
      Provider<Resources> resourcesProvider, Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    return new ExhibitorProductsFactory(resourcesProvider, bookmarkProductUseCaseProvider);
  }

  public static ExhibitorProductsPresenter newInstance(
      Resources resources, ProductBookmarkToggle bookmarkProductUseCase) {
    // Usable without providers when a Resources object and a toggle are already at hand.
    return new ExhibitorProductsPresenter(resources, bookmarkProductUseCase);
  }

  @Override
  public ExhibitorProductsPresenter get() {
    // Providers are queried anew on each call, and a fresh presenter is built from their current
    // values.
    return newInstance(resourcesProvider.get(), bookmarkProductUseCaseProvider.get());
  }
}
