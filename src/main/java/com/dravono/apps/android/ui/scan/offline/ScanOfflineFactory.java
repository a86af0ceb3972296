package com.dravono.apps.android.ui.scan.offline;

import android.content.Context;

import com.dravono.apps.core.data.ScanRepository;
import com.dravono.apps.core.data.UserRepository;

import oc.e_2;

import wd.a_2;

/**
 * Builds an OfflineScanViewModel from three providers. A new view model is built on every get(),
 * and each dependency is resolved at that moment, not when the factory is created.
 */
public final class ScanOfflineFactory implements e_2<OfflineScanViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<ScanRepository> localStoreProvider;

  private final a_2<UserRepository> userSessionProvider;

  public ScanOfflineFactory(a_2<Context> contextProvider,
      a_2<ScanRepository> localStoreProvider, a_2<UserRepository> userSessionProvider) {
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

  public static ScanOfflineFactory create(a_2<Context> contextProvider,
      a_2<ScanRepository> localStoreProvider, a_2<UserRepository> userSessionProvider) {
    return new ScanOfflineFactory(contextProvider, localStoreProvider, userSessionProvider);
  }

  /**
   * Builds directly from ready instances, bypassing the providers.
   */
  public static OfflineScanViewModel newInstance(Context context, ScanRepository localStore,
      UserRepository userSession) {
    return new OfflineScanViewModel(context, localStore, userSession);
  }
}
