package com.dravono.apps.android.ui.contacts;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.ScanRepository;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

/**
 * Builds a ContactsPresenter from preferences, contacts, scans and the database; all four are
 * resolved on every get.
 */
public final class ContactsModelFactory implements Factory<ContactsPresenter> {
  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<ScanRepository> cacheProvider;

  private final Provider<DatabaseRepository> apiProvider;

  public ContactsModelFactory(Provider<PreferencesManager> preferencesProvider,
      Provider<ContactRepository> repositoryProvider, Provider<ScanRepository> cacheProvider,
      Provider<DatabaseRepository> apiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ContactsPresenter get() {
    return newInstance(preferencesProvider.get(), repositoryProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  public static ContactsModelFactory create(Provider<PreferencesManager> preferencesProvider,
      Provider<ContactRepository> repositoryProvider, Provider<ScanRepository> cacheProvider,
      Provider<DatabaseRepository> apiProvider) {
    return new ContactsModelFactory(preferencesProvider, repositoryProvider, cacheProvider, apiProvider);
  }

  /**
   * Argument order must match the ContactsPresenter constructor: preferences, contact repository,
   * scan repository, database.
   */
  public static ContactsPresenter newInstance(PreferencesManager preferences,
      ContactRepository repository, ScanRepository cache, DatabaseRepository api) {
    return new ContactsPresenter(preferences, repository, cache, api);
  }
}
