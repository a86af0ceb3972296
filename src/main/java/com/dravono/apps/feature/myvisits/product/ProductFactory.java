package com.dravono.apps.feature.myvisits.product;

import android.content.Context;

import bravano.ProductBookmarkToggle;
import oc.e_2;
import wd.a_2;

/**
 * Returns a new MyVisitsProductViewModel on each get(), with nothing cached.
 */
public final class ProductFactory implements e_2<MyVisitsProductViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<ProductBookmarkToggle> dependencyProvider;

  public ProductFactory(a_2<Context> context, a_2<ProductBookmarkToggle> dependency) {
    this.contextProvider = context;
    this.dependencyProvider = dependency;
  }

  public static ProductFactory create(a_2<Context> context,
      a_2<ProductBookmarkToggle> dependency) {
    return new ProductFactory(context, dependency);
  }

  /**
   * Passes the Context first and the ProductBookmarkToggle second, in the order the view model
   * constructor takes them.
   */
  public static MyVisitsProductViewModel newInstance(Context context,
      ProductBookmarkToggle dependency) {
    return new MyVisitsProductViewModel(context, dependency);
  }

  /**
   * Fetches both dependencies again on every call.
   */
  @Override
  public MyVisitsProductViewModel get() {
    return newInstance(contextProvider.get(), dependencyProvider.get());
  }
}
