/*
 * Creates ScanErrorViewModel objects that need an Android Context and an AuthRepository. The
 * constructor, or create(), keeps one provider for each. get() reads both providers only when it
 * is called and hands the values to newOfflineScanHelper, which calls the view model constructor,
 * so every get() yields a new view model.
 */
package com.dravono.apps.feature.scan.dialog;

import android.content.Context;

import com.dravono.apps.core.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OfflineScanHelperFactory implements Factory<ScanErrorViewModel> {

  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public OfflineScanHelperFactory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static OfflineScanHelperFactory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new OfflineScanHelperFactory(contextProvider, authRepositoryProvider);
  }

  public static ScanErrorViewModel newOfflineScanHelper(Context context, AuthRepository authRepository) {
    return new ScanErrorViewModel(context, authRepository);
  }

  @Override
  public ScanErrorViewModel get() {
    // Context is read first, then the auth repository, matching the ScanErrorViewModel
    // constructor's parameter order; if either provider throws, no view model is built.
    return newOfflineScanHelper(contextProvider.get(), authRepositoryProvider.get());
  }
}
