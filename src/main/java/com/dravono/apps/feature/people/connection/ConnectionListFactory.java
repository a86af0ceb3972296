package com.dravono.apps.feature.people.connection;

import com.dravono.apps.core.data.ContactRepository;

import oc.e_2;

import wd.a_2;

/**
 * Despite its name, this factory produces ConnectionRequestPresenter, a new one on every get().
 */
public final class ConnectionListFactory implements e_2<ConnectionRequestPresenter> {
    private final a_2<ContactRepository> provider;

    public ConnectionListFactory(a_2<ContactRepository> factory) {
        this.provider = factory;
    }

    public static ConnectionListFactory create(a_2<ContactRepository> factory) {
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
