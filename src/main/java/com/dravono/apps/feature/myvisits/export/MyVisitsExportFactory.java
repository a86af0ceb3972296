/*
 * Builds MyVisitsExportViewModel objects from a Context provider. get() reads the provider and
 * passes its Context through newInstance to the view model constructor.
 */
package com.dravono.apps.feature.myvisits.export;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVisitsExportFactory implements Factory<MyVisitsExportViewModel> {
  private final Provider<Context> contextProvider;

  public MyVisitsExportFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MyVisitsExportFactory create(Provider<Context> contextProvider) {
    return new MyVisitsExportFactory(contextProvider);
  }

  public static MyVisitsExportViewModel newInstance(Context context) {
    return new MyVisitsExportViewModel(context);
  }

  @Override
  public MyVisitsExportViewModel get() {
    // Asks the provider on each call and always builds a fresh view model.
    return newInstance(contextProvider.get());
  }
}
