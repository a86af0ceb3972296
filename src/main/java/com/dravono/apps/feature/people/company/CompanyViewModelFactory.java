/*
 * Supplies JoinCompanyViewModel objects to Dagger: the constructor or create() only stores a
 * ContactRepository provider, and get() later resolves it and hands the repository to newInstance,
 * which constructs the view model.
 */
package com.dravono.apps.feature.people.company;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyViewModelFactory implements Factory<JoinCompanyViewModel> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    public CompanyViewModelFactory(Provider<ContactRepository> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static CompanyViewModelFactory create(Provider<ContactRepository> contactRepositoryProvider) {
        return new CompanyViewModelFactory(contactRepositoryProvider);
    }

    public static JoinCompanyViewModel newInstance(ContactRepository contactRepository) {
        return new JoinCompanyViewModel(contactRepository);
    }

    @Override
    public JoinCompanyViewModel get() {
        // A fresh view model comes back on each call; repository sharing between them is decided
        // by the provider, not here.
        return newInstance(this.contactRepositoryProvider.get());
    }
}
