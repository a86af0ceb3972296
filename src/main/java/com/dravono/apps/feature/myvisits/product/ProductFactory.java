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

  private final Provider<ProductBookmarkToggle> dependencyProvider;

  public ProductFactory(Provider<Context> context, Provider<ProductBookmarkToggle> dependency) {
    this.contextProvider = context;
    this.dependencyProvider = dependency;
  }

  public static ProductFactory create(Provider<Context> context,
      Provider<ProductBookmarkToggle> dependency) {
    return new ProductFactory(context, dependency);
  }

  /**
   * Passes the Context first and the ProductBookmarkToggle second, in the order the view model
   * constructor takes them.
   */
  public static MyVisitsProductsViewModel newInstance(Context context,
      ProductBookmarkToggle dependency) {
    return new MyVisitsProductsViewModel(context, dependency);
  }

  /**
   * Fetches both dependencies again on every call.
   */
  @Override
  public MyVisitsProductsViewModel get() {
    return newInstance(contextProvider.get(), dependencyProvider.get());
  }
}
