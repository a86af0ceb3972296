/*
 * Creates MyVisitsProductsViewModel instances from a Context provider and a ProductBookmarkToggle
 * provider. The constructor and create() only keep the two providers. get() fetches one value from
 * each and hands both to newInstance(), which calls the view model constructor and can also be
 * used directly with ready instances.
 */
package com.dravono.apps.feature.myvisits.product;

import android.content.Context;

import bravano.ProductBookmarkToggle;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new MyVisitsProductsViewModel on each get(), with nothing cached.
 */
public final class ProductFactory implements Factory<MyVisitsProductsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider;

  public ProductFactory(Provider<Context> contextProvider, Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
  }

  public static ProductFactory create(Provider<Context> contextProvider,
      Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider) {
    return new ProductFactory(contextProvider, bookmarkProductUseCaseProvider);
  }

  public static MyVisitsProductsViewModel newInstance(Context context,
      ProductBookmarkToggle bookmarkProductUseCase) {
    return new MyVisitsProductsViewModel(context, bookmarkProductUseCase);
  }

  @Override
  public MyVisitsProductsViewModel get() {
    // The context is fetched first; if that provider throws, the bookmark provider is never asked
    // and no view model is made.
    return newInstance(contextProvider.get(), bookmarkProductUseCaseProvider.get());
  }
}
