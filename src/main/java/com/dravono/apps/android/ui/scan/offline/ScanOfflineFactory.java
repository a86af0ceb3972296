/*
 * Creates OfflineScanViewModel instances for dependency injection. The three providers given to
 * create or the constructor are stored, and each get() call resolves all of them and hands the
 * results to newInstance, which runs the view-model constructor. No state is shared between calls
 * beyond the stored providers.
 */
package com.dravono.apps.android.ui.scan.offline;

import android.content.Context;

import com.dravono.apps.core.data.ScanRepository;
import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanOfflineFactory implements Factory<OfflineScanViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  public ScanOfflineFactory(Provider<Context> contextProvider,
      Provider<ScanRepository> scanRepositoryProvider, Provider<ContactRepository> contactRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public OfflineScanViewModel get() {
    // Java evaluates these arguments left to right (context, scan repository, contact repository),
    // so if any provider throws, no view model is built.
    return newInstance(contextProvider.get(), scanRepositoryProvider.get(), contactRepositoryProvider.get());
  }

  public static ScanOfflineFactory create(Provider<Context> contextProvider,
      Provider<ScanRepository> scanRepositoryProvider, Provider<ContactRepository> contactRepositoryProvider) {
    return new ScanOfflineFactory(contextProvider, scanRepositoryProvider, contactRepositoryProvider);
  }

  public static OfflineScanViewModel newInstance(Context context, ScanRepository scanRepository,
      ContactRepository contactRepository) {
    return new OfflineScanViewModel(context, scanRepository, contactRepository);
  }
}
