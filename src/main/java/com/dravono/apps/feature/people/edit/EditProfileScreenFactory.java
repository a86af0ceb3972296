package com.dravono.apps.feature.people.edit;

import com.dravono.apps.core.data.ContactRepository;

import oc.e_2;

import wd.a_2;

/**
 * Despite its name, this factory produces EditProfilePresenter, a new one on every get().
 */
public final class EditProfileScreenFactory implements e_2<EditProfilePresenter> {
    private final a_2<ContactRepository> provider;

    public EditProfileScreenFactory(a_2<ContactRepository> factory) {
        this.provider = factory;
    }

    public static EditProfileScreenFactory create(a_2<ContactRepository> factory) {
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
