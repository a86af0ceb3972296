package com.dravono.apps.feature.people.edit;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces EditProfilePresenter, a new one on every get().
 */
public final class EditProfileScreenFactory implements Factory<EditProfilePresenter> {
    private final Provider<ContactRepository> provider;

    public EditProfileScreenFactory(Provider<ContactRepository> factory) {
        this.provider = factory;
    }

    public static EditProfileScreenFactory create(Provider<ContactRepository> factory) {
        return new EditProfileScreenFactory(factory);
    }

    public static EditProfilePresenter newInstance(ContactRepository contactRepository) {
        return new EditProfilePresenter(contactRepository);
    }

    @Override
    public EditProfilePresenter get() {
        // The repository is pulled from the provider per call rather than stored at construction.
        return newInstance(this.provider.get());
    }
}
