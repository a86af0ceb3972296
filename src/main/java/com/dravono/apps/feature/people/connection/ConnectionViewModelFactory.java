/*
 * Supplies ConnectionViewModel objects to Dagger: the factory keeps one ContactRepository
 * provider, and get() asks it for a repository and forwards that to newInstance, which creates the
 * view model.
 */
package com.dravono.apps.feature.people.connection;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionViewModelFactory implements Factory<ConnectionViewModel> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    public ConnectionViewModelFactory(Provider<ContactRepository> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static ConnectionViewModelFactory create(Provider<ContactRepository> contactRepositoryProvider) {
        return new ConnectionViewModelFactory(contactRepositoryProvider);
    }

    public static ConnectionViewModel newInstance(ContactRepository contactRepository) {
        return new ConnectionViewModel(contactRepository);
    }

    @Override
    public ConnectionViewModel get() {
        // Nothing is cached here, so every call yields a separate view model; whether the
        // repository is shared rests with the provider.
        return newInstance(this.contactRepositoryProvider.get());
    }
}
