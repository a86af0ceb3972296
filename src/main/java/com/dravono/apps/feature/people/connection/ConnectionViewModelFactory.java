package com.dravono.apps.feature.people.connection;

import com.dravono.apps.core.data.ContactRepository;

import oc.e_2;

import wd.a_2;

/**
 * Produces a new ConnectionViewModel on each get(); nothing is cached in this factory.
 */
public final class ConnectionViewModelFactory implements e_2<ConnectionViewModel> {
    private final a_2<ContactRepository> provider;

    public ConnectionViewModelFactory(a_2<ContactRepository> factory) {
        this.provider = factory;
    }

    public static ConnectionViewModelFactory create(a_2<ContactRepository> factory) {
        return new ConnectionViewModelFactory(factory);
    }

    public static ConnectionViewModel newInstance(ContactRepository contactRepository) {
        return new ConnectionViewModel(contactRepository);
    }

    @Override
    public ConnectionViewModel get() {
        // The repository is fetched from the provider at call time, so each view model gets
        // whatever the provider returns then.
        return newInstance(this.provider.get());
    }
}
