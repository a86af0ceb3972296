/*
 * Dagger Factory that returns a fresh LanguageViewModel on every get() call, built from a
 * ContactRepository, a ScanRepository and a Context provider. Unlike MeViewModelFactory, the
 * Context comes last here. newInstance and the constructor both keep the order contact repository,
 * scan repository, context.
 */
package com.dravono.apps.android.ui.me.language;

import android.content.Context;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.ScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModelFactory implements Factory<LanguageViewModel> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LanguageViewModelFactory(Provider<ContactRepository> contactRepositoryProvider,
      Provider<ScanRepository> scanRepositoryProvider, Provider<Context> contextProvider) {

    this.contactRepositoryProvider = contactRepositoryProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageViewModel get() {

    // Providers are asked in argument order, so a failing contact repository provider means the
    // scan and context providers are never called.
    return newInstance(
        contactRepositoryProvider.get(), scanRepositoryProvider.get(), contextProvider.get());
  }

  public static LanguageViewModelFactory create(Provider<ContactRepository> contactRepositoryProvider,
      Provider<ScanRepository> scanRepositoryProvider, Provider<Context> contextProvider) {

    return new LanguageViewModelFactory(
        contactRepositoryProvider, scanRepositoryProvider, contextProvider);
  }

  /**
   * Static, for callers that already hold all three dependencies and don't need providers.
   */
  public static LanguageViewModel newInstance(ContactRepository contactRepository,
      ScanRepository scanRepository, Context context) {

    return new LanguageViewModel(contactRepository, scanRepository, context);
  }
}
