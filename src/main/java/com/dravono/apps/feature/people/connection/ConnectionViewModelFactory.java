package com.dravono.apps.feature.people.connection;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new ConnectionViewModel on each get(); nothing is cached in this factory.
 */
public final class ConnectionViewModelFactory implements Factory<ConnectionViewModel> {
    private final Provider<ContactRepository> provider;

    public ConnectionViewModelFactory(Provider<ContactRepository> factory) {
        this.provider = factory;
    }

    public static ConnectionViewModelFactory create(Provider<ContactRepository> factory) {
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
