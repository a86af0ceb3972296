package com.dravono.apps.feature.people.connection;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces ConnectionRequestPresenter, a new one on every get().
 */
public final class ConnectionListFactory implements Factory<ConnectionRequestPresenter> {
    private final Provider<ContactRepository> provider;

    public ConnectionListFactory(Provider<ContactRepository> factory) {
        this.provider = factory;
    }

    public static ConnectionListFactory create(Provider<ContactRepository> factory) {
        return new ConnectionListFactory(factory);
    }

    public static ConnectionRequestPresenter newInstance(ContactRepository contactRepository) {
        return new ConnectionRequestPresenter(contactRepository);
    }

    @Override
    public ConnectionRequestPresenter get() {
        // Provider lookup happens per call; any sharing of the repository is up to the provider.
        return newInstance(this.provider.get());
    }
}
