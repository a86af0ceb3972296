package com.dravono.apps.feature.scan.dialog;

import android.content.Context;

import com.dravono.apps.core.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OfflineScanHelperFactory implements Factory<ScanErrorViewModel> {

  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> dataProvider;

  /**
   * The AuthRepository provider is stored under the name dataProvider.
   */
  public OfflineScanHelperFactory(Provider<Context> contextProvider,
      Provider<AuthRepository> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static OfflineScanHelperFactory create(Provider<Context> contextProvider,
      Provider<AuthRepository> dataProvider) {
    return new OfflineScanHelperFactory(contextProvider, dataProvider);
  }

  /**
   * Creates the error view model from a context and the auth repository.
   */
  public static ScanErrorViewModel newOfflineScanHelper(Context context, AuthRepository data) {
    return new ScanErrorViewModel(context, data);
  }

  @Override
  public ScanErrorViewModel get() {
    // Returns a new error view model on each call.
    return newOfflineScanHelper(contextProvider.get(), dataProvider.get());
  }
}
