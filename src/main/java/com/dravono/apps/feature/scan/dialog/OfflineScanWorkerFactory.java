/*
 * Creates OfflineScanViewModel objects from three dependencies: an Android Context, a
 * ScanRepository and a WorkManager. The factory keeps one provider per dependency and asks none of
 * them for a value until get() runs. newOfflineScanWorker is the direct route when the caller
 * already holds all three values, and get() delegates to it.
 */
package com.dravono.apps.feature.scan.dialog;

import android.content.Context;

import androidx.work.WorkManager;

import com.dravono.apps.core.data.ScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OfflineScanWorkerFactory implements Factory<OfflineScanViewModel> {

  private final Provider<Context> contextProvider;

  private final Provider<ScanRepository> repositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public OfflineScanWorkerFactory(Provider<Context> contextProvider,
      Provider<ScanRepository> repositoryProvider, Provider<WorkManager> workManagerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  public static OfflineScanWorkerFactory create(Provider<Context> contextProvider,
      Provider<ScanRepository> repositoryProvider, Provider<WorkManager> workManagerProvider) {
    return new OfflineScanWorkerFactory(contextProvider, repositoryProvider, workManagerProvider);
  }

  public static OfflineScanViewModel newOfflineScanWorker(Context context,
      ScanRepository repository, WorkManager workManager) {
    return new OfflineScanViewModel(context, repository, workManager);
  }

  @Override
  public OfflineScanViewModel get() {
    // Each call reads all three providers again, in the order context, repository, work manager,
    // and returns a new OfflineScanViewModel; a provider that throws stops the call before
    // construction.
    return newOfflineScanWorker(contextProvider.get(), repositoryProvider.get(), workManagerProvider.get());
  }
}
