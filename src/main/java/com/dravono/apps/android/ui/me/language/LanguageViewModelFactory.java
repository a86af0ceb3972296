package com.dravono.apps.android.ui.me.language;

import android.content.Context;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.ScanRepository;

import oc.e_2;

import wd.a_2;

public final class LanguageViewModelFactory implements e_2<LanguageViewModel> {
  private final a_2<ContactRepository> eventRepositoryProvider;

  private final a_2<ScanRepository> preferencesProvider;

  private final a_2<Context> contextProvider;

  /**
   * The field names differ from the types they hold; "preferencesProvider" actually carries a
   * ScanRepository.
   */
  public LanguageViewModelFactory(a_2<ContactRepository> eventRepositoryProvider,
      a_2<ScanRepository> preferencesProvider, a_2<Context> contextProvider) {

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

  public static LanguageViewModelFactory create(a_2<ContactRepository> eventRepositoryProvider,
      a_2<ScanRepository> preferencesProvider, a_2<Context> contextProvider) {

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
