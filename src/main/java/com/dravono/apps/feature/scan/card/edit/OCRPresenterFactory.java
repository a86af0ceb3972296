/*
 * Builds OcrViewModel objects from a ContactRepository, either directly through newOCRPresenter or
 * through get(), which reads the repository from the stored provider at the moment it is called.
 */
package com.dravono.apps.feature.scan.card.edit;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OCRPresenterFactory implements Factory<OcrViewModel> {

  private final Provider<ContactRepository> repositoryProvider;

  public OCRPresenterFactory(Provider<ContactRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static OCRPresenterFactory create(Provider<ContactRepository> repositoryProvider) {
    return new OCRPresenterFactory(repositoryProvider);
  }

  public static OcrViewModel newOCRPresenter(ContactRepository repository) {
    return new OcrViewModel(repository);
  }

  @Override
  public OcrViewModel get() {
    // The provider is asked again on each call, so whether successive view models share one
    // repository depends on how that provider is bound.
    return newOCRPresenter(repositoryProvider.get());
  }
}
