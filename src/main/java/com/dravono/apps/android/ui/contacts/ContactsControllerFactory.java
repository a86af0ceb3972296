package com.dravono.apps.android.ui.contacts;

import com.dravono.apps.core.data.ContactRepository;

import oc.Factory;

import wd.Provider;

/**
 * Builds a ContactsController from the contact repository on each get call.
 */
public final class ContactsControllerFactory implements Factory<ContactsController> {
  private final Provider<ContactRepository> repositoryProvider;

  public ContactsControllerFactory(Provider<ContactRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactsController get() {
    return newInstance(repositoryProvider.get());
  }

  public static ContactsControllerFactory create(
      Provider<ContactRepository> repositoryProvider) {
    return new ContactsControllerFactory(repositoryProvider);
  }

  /**
   * Passes the repository straight to the constructor.
   */
  public static ContactsController newInstance(ContactRepository repository) {
    return new ContactsController(repository);
  }
}
