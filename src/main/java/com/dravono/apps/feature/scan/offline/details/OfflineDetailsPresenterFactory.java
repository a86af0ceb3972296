/*
 * Builds ScanDetailsViewModel objects that depend only on a ScanRepository, which get() reads from
 * the stored provider and passes to newOfflineDetailsPresenter.
 */
package com.dravono.apps.feature.scan.offline.details;

import com.dravono.apps.core.data.ScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OfflineDetailsPresenterFactory implements Factory<ScanDetailsViewModel> {

  private final Provider<ScanRepository> repositoryProvider;

  public OfflineDetailsPresenterFactory(Provider<ScanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static OfflineDetailsPresenterFactory create(
      Provider<ScanRepository> repositoryProvider) {
    return new OfflineDetailsPresenterFactory(repositoryProvider);
  }

  public static ScanDetailsViewModel newOfflineDetailsPresenter(ScanRepository repository) {
    return new ScanDetailsViewModel(repository);
  }

  @Override
  public ScanDetailsViewModel get() {
    // The repository is fetched on every call, and a new view model is returned each time.
    return newOfflineDetailsPresenter(repositoryProvider.get());
  }
}
