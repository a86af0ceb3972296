package com.dravono.apps.android.ui.me.language;

import android.content.Context;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.ScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModelFactory implements Factory<LanguageViewModel> {
  private final Provider<ContactRepository> eventRepositoryProvider;

  private final Provider<ScanRepository> preferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * The field names differ from the types they hold; "preferencesProvider" actually carries a
   * ScanRepository.
   */
  public LanguageViewModelFactory(Provider<ContactRepository> eventRepositoryProvider,
      Provider<ScanRepository> preferencesProvider, Provider<Context> contextProvider) {

    this.eventRepositoryProvider = eventRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageViewModel get() {

    // Parameter order here (repository, scan repository, context) must follow newInstance, not the
    // field declaration order.
    return newInstance(
        eventRepositoryProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static LanguageViewModelFactory create(Provider<ContactRepository> eventRepositoryProvider,
      Provider<ScanRepository> preferencesProvider, Provider<Context> contextProvider) {

    return new LanguageViewModelFactory(
        eventRepositoryProvider, preferencesProvider, contextProvider);
  }

  public static LanguageViewModel newInstance(ContactRepository eventRepository,
      ScanRepository preferencesManager, Context context) {

    // The parameter named preferencesManager is a ScanRepository and is passed through as the
    // second constructor argument.
    return new LanguageViewModel(eventRepository, preferencesManager, context);
  }
}
