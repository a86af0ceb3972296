package com.dravono.apps.android.ui.scan.offline;

import android.content.Context;

import com.dravono.apps.core.data.ScanRepository;
import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OfflineScanViewModel from three providers. A new view model is built on every get(),
 * and each dependency is resolved at that moment, not when the factory is created.
 */
public final class ScanOfflineFactory implements Factory<OfflineScanViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ScanRepository> localStoreProvider;

  private final Provider<ContactRepository> userSessionProvider;

  public ScanOfflineFactory(Provider<Context> contextProvider,
      Provider<ScanRepository> localStoreProvider, Provider<ContactRepository> userSessionProvider) {
    this.contextProvider = contextProvider;
    this.localStoreProvider = localStoreProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public OfflineScanViewModel get() {
    // Provider order must match the constructor's parameter order: context, scan repository, user
    // repository.
    return newInstance(contextProvider.get(), localStoreProvider.get(), userSessionProvider.get());
  }

  public static ScanOfflineFactory create(Provider<Context> contextProvider,
      Provider<ScanRepository> localStoreProvider, Provider<ContactRepository> userSessionProvider) {
    return new ScanOfflineFactory(contextProvider, localStoreProvider, userSessionProvider);
  }

  /**
   * Builds directly from ready instances, bypassing the providers.
   */
  public static OfflineScanViewModel newInstance(Context context, ScanRepository localStore,
      ContactRepository userSession) {
    return new OfflineScanViewModel(context, localStore, userSession);
  }
}
