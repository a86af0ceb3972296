package com.dravono.apps.feature.people.list.criteria;

import com.dravono.apps.core.data.ContactRepository;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new MatchmakingCriteriaViewModel per get(), whatever the class name suggests.
 */
public final class CriteriaFactory implements e_2<MatchmakingCriteriaViewModel> {
    private final a_2<ContactRepository> provider;

    public CriteriaFactory(a_2<ContactRepository> factory) {
        this.provider = factory;
    }

    public static CriteriaFactory create(a_2<ContactRepository> factory) {
        return new CriteriaFactory(factory);
    }

    public static MatchmakingCriteriaViewModel newInstance(ContactRepository contactRepository) {
        return new MatchmakingCriteriaViewModel(contactRepository);
    }

    @Override
    public MatchmakingCriteriaViewModel get() {
        // Repository is fetched per call, so scoping is controlled by the provider.
        return newInstance(this.provider.get());
    }
}
