/*
 * Supplies TagContactsViewModel instances for injection: create wraps a ContactRepository
 * provider, and newInstance does the construction. Because get calls the repository provider every
 * time, each view model receives whatever repository that provider returns at that moment. No view
 * model is cached here.
 */
package com.dravono.apps.android.ui.contacts;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TagContactsViewModel from the contact repository on each get call.
 */
public final class ContactsControllerFactory implements Factory<TagContactsViewModel> {
  private final Provider<ContactRepository> repositoryProvider;

  public ContactsControllerFactory(Provider<ContactRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TagContactsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ContactsControllerFactory create(
      Provider<ContactRepository> repositoryProvider) {
    return new ContactsControllerFactory(repositoryProvider);
  }

  public static TagContactsViewModel newInstance(ContactRepository repository) {
    return new TagContactsViewModel(repository);
  }
}
