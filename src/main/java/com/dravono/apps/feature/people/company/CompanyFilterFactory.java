package com.dravono.apps.feature.people.company;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces EditCompanyViewModel, one fresh instance per get() call.
 */
public final class CompanyFilterFactory implements Factory<EditCompanyViewModel> {
    private final Provider<ContactRepository> provider;

    public CompanyFilterFactory(Provider<ContactRepository> provider2) {
        this.provider = provider2;
    }

    public static CompanyFilterFactory create(Provider<ContactRepository> provider2) {
        return new CompanyFilterFactory(provider2);
    }

    public static EditCompanyViewModel newInstance(ContactRepository contactRepository) {
        return new EditCompanyViewModel(contactRepository);
    }

    @Override
    public EditCompanyViewModel get() {
        // The provider is asked on each call, so scoping of the repository is decided by the
        // provider, not here.
        return newInstance(this.provider.get());
    }
}
