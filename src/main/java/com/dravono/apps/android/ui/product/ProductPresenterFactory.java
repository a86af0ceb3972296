package com.dravono.apps.android.ui.product;

import android.content.Context;

import app.dateformat.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces a ProductSectionMapper. The field
 * productRepositoryProvider supplies a DateFormatter, not a repository.
 */
public final class ProductPresenterFactory implements Factory<ProductSectionMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<DateFormatter> productRepositoryProvider;

  public ProductPresenterFactory(Provider<Context> contextProvider,
      Provider<DateFormatter> productRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ProductSectionMapper get() {
    // Each call to get() builds a new mapper from the current Context and DateFormatter values.
    return newInstance(contextProvider.get(), productRepositoryProvider.get());
  }

  public static ProductPresenterFactory create(Provider<Context> contextProvider,
      Provider<DateFormatter> productRepositoryProvider) {
    return new ProductPresenterFactory(contextProvider, productRepositoryProvider);
  }

  public static ProductSectionMapper newInstance(Context context,
      DateFormatter productRepository) {
    return new ProductSectionMapper(context, productRepository);
  }
}
