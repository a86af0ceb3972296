/*
 * Supplies ProductSectionMapper instances to Dagger: get() fetches a Context and a DateFormatter
 * from the stored providers and passes them, in that order, to newInstance, which calls the
 * mapper's constructor.
 */
package com.dravono.apps.android.ui.product;

import android.content.Context;

import app.dateformat.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces a ProductSectionMapper.
 */
public final class ProductPresenterFactory implements Factory<ProductSectionMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public ProductPresenterFactory(Provider<Context> contextProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.contextProvider = contextProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public ProductSectionMapper get() {
    // Each call yields a new mapper; whether the Context and formatter are shared depends on the
    // providers.
    return newInstance(contextProvider.get(), dateFormatterProvider.get());
  }

  public static ProductPresenterFactory create(Provider<Context> contextProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new ProductPresenterFactory(contextProvider, dateFormatterProvider);
  }

  /**
   * Builds a mapper from a Context and formatter the caller already holds, without providers.
   */
  public static ProductSectionMapper newInstance(Context context,
      DateFormatter dateFormatter) {
    return new ProductSectionMapper(context, dateFormatter);
  }
}
