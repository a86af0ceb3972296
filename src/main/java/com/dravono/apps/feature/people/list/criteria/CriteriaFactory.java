/*
 * Supplies MatchmakingCriteriaViewModel objects to Dagger: a ContactRepository provider is kept
 * from construction, and get() resolves it and passes the repository to newInstance, which
 * constructs the view model.
 */
package com.dravono.apps.feature.people.list.criteria;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CriteriaFactory implements Factory<MatchmakingCriteriaViewModel> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    public CriteriaFactory(Provider<ContactRepository> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static CriteriaFactory create(Provider<ContactRepository> contactRepositoryProvider) {
        return new CriteriaFactory(contactRepositoryProvider);
    }

    public static MatchmakingCriteriaViewModel newInstance(ContactRepository contactRepository) {
        return new MatchmakingCriteriaViewModel(contactRepository);
    }

    @Override
    public MatchmakingCriteriaViewModel get() {
        // The factory caches nothing, so every call returns a distinct view model; whether they
        // share a repository is up to the provider.
        return newInstance(this.contactRepositoryProvider.get());
    }
}
