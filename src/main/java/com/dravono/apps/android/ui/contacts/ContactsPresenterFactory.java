/*
 * Supplies a ContactsCommunicator built from a PreferencesManager. The get method reads the
 * preferences provider and passes the result to newInstance, which calls the constructor. Each get
 * returns a new communicator, and nothing here shares one between screens.
 */
package com.dravono.apps.android.ui.contacts;

import com.dravono.apps.core.data.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsPresenterFactory implements Factory<ContactsCommunicator> {
  private final Provider<PreferencesManager> preferencesProvider;

  public ContactsPresenterFactory(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ContactsCommunicator get() {
    return newInstance(preferencesProvider.get());
  }

  public static ContactsPresenterFactory create(Provider<PreferencesManager> preferencesProvider) {
    return new ContactsPresenterFactory(preferencesProvider);
  }

  public static ContactsCommunicator newInstance(PreferencesManager preferences) {
    return new ContactsCommunicator(preferences);
  }
}
