/*
 * Builds a ContactsPresenter from four dependencies: preferences, the contact repository, the scan
 * repository and a database repository. The create method keeps the four providers. Each get pulls
 * one value from each provider, in the order the constructor expects, and passes them to
 * newInstance, which calls the constructor. Nothing is cached, so each get produces a separate
 * presenter.
 */
package com.dravono.apps.android.ui.contacts;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.ScanRepository;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

public final class ContactsModelFactory implements Factory<ContactsPresenter> {
  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<DatabaseRepository> dbProvider;

  public ContactsModelFactory(Provider<PreferencesManager> preferencesProvider,
      Provider<ContactRepository> contactRepositoryProvider, Provider<ScanRepository> scanRepositoryProvider,
      Provider<DatabaseRepository> dbProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ContactsPresenter get() {
    // Every provider is queried on every call, so a provider that returns fresh objects gives each
    // presenter its own instance of that dependency.
    return newInstance(preferencesProvider.get(), contactRepositoryProvider.get(), scanRepositoryProvider.get(), dbProvider.get());
  }

  public static ContactsModelFactory create(Provider<PreferencesManager> preferencesProvider,
      Provider<ContactRepository> contactRepositoryProvider, Provider<ScanRepository> scanRepositoryProvider,
      Provider<DatabaseRepository> dbProvider) {
    return new ContactsModelFactory(preferencesProvider, contactRepositoryProvider, scanRepositoryProvider, dbProvider);
  }

  /**
   * Used by get and open to callers that already hold the four dependencies, so both routes build
   * the presenter with the same argument order.
   */
  public static ContactsPresenter newInstance(PreferencesManager preferences,
      ContactRepository contactRepository, ScanRepository scanRepository, DatabaseRepository db) {
    return new ContactsPresenter(preferences, contactRepository, scanRepository, db);
  }
}
