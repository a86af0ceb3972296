package com.dravono.apps.feature.people.company;

import com.dravono.apps.core.data.ContactRepository;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new JoinCompanyViewModel on every get(); the repository is read from the provider at
 * that moment, not when the factory is built.
 */
public final class CompanyViewModelFactory implements e_2<JoinCompanyViewModel> {
    private final a_2<ContactRepository> provider;

    public CompanyViewModelFactory(a_2<ContactRepository> factory) {
        this.provider = factory;
    }

    public static CompanyViewModelFactory create(a_2<ContactRepository> factory) {
        return new CompanyViewModelFactory(factory);
    }

    /**
     * Static so callers holding a ContactRepository can build the view model without a provider.
     */
    public static JoinCompanyViewModel newInstance(ContactRepository contactRepository) {
        return new JoinCompanyViewModel(contactRepository);
    }

    @Override
    public JoinCompanyViewModel get() {
        return newInstance(this.provider.get());
    }
}
