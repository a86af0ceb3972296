/*
 * Supplies EditCompanyViewModel objects to Dagger: the constructor or create() stores a
 * ContactRepository provider, and each get() resolves that provider and passes the repository to
 * newInstance, which builds the view model.
 */
package com.dravono.apps.feature.people.company;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyFilterFactory implements Factory<EditCompanyViewModel> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    public CompanyFilterFactory(Provider<ContactRepository> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static CompanyFilterFactory create(Provider<ContactRepository> contactRepositoryProvider) {
        return new CompanyFilterFactory(contactRepositoryProvider);
    }

    public static EditCompanyViewModel newInstance(ContactRepository contactRepository) {
        return new EditCompanyViewModel(contactRepository);
    }

    @Override
    public EditCompanyViewModel get() {
        // Every call builds a new view model; whether two of them share a repository depends on
        // what the provider returns.
        return newInstance(this.contactRepositoryProvider.get());
    }
}
