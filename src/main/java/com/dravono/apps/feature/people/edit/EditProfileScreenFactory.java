/*
 * Supplies EditProfilePresenter objects to Dagger: the constructor or create() stores a
 * ContactRepository provider, and each get() resolves it and passes the repository to newInstance,
 * which builds the presenter.
 */
package com.dravono.apps.feature.people.edit;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileScreenFactory implements Factory<EditProfilePresenter> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    public EditProfileScreenFactory(Provider<ContactRepository> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static EditProfileScreenFactory create(Provider<ContactRepository> contactRepositoryProvider) {
        return new EditProfileScreenFactory(contactRepositoryProvider);
    }

    public static EditProfilePresenter newInstance(ContactRepository contactRepository) {
        return new EditProfilePresenter(contactRepository);
    }

    @Override
    public EditProfilePresenter get() {
        // Each call constructs another presenter; whether presenters share a repository depends on
        // what the provider hands back.
        return newInstance(this.contactRepositoryProvider.get());
    }
}
