/*
 * Supplies RecommendedProductListPresenter instances to Dagger: get() takes one
 * ProductBookmarkToggle from the stored provider and passes it to newInstance, which calls the
 * presenter's constructor.
 */
package com.dravono.apps.android.ui.product.list;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListViewModelFactory implements Factory<RecommendedProductListPresenter> {
  private final Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider;

  public ProductListViewModelFactory(Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
  }

  @Override
  public RecommendedProductListPresenter get() {
    // Each call builds a new presenter; whether the toggle is shared depends on the provider's
    // scoping.
    return newInstance(bookmarkProductUseCaseProvider.get());
  }

  public static ProductListViewModelFactory create(
      Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    return new ProductListViewModelFactory(bookmarkProductUseCaseProvider);
  }

  /**
   * Builds the presenter directly from a toggle the caller already holds.
   */
  public static RecommendedProductListPresenter newInstance(
      ProductBookmarkToggle bookmarkProductUseCase) {
    return new RecommendedProductListPresenter(bookmarkProductUseCase);
  }
}
