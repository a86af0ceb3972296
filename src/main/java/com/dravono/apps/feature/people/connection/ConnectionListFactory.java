/*
 * Supplies ConnectionRequestPresenter objects to Dagger: a ContactRepository provider is stored at
 * construction, and each get() resolves it and passes the repository to newInstance, which calls
 * the presenter's constructor.
 */
package com.dravono.apps.feature.people.connection;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionListFactory implements Factory<ConnectionRequestPresenter> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    public ConnectionListFactory(Provider<ContactRepository> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static ConnectionListFactory create(Provider<ContactRepository> contactRepositoryProvider) {
        return new ConnectionListFactory(contactRepositoryProvider);
    }

    public static ConnectionRequestPresenter newInstance(ContactRepository contactRepository) {
        return new ConnectionRequestPresenter(contactRepository);
    }

    @Override
    public ConnectionRequestPresenter get() {
        // No presenter is cached, so two calls give two presenters; they share a repository only
        // if the provider returns the same one.
        return newInstance(this.contactRepositoryProvider.get());
    }
}
