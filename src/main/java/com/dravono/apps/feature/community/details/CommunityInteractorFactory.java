package com.dravono.apps.feature.community.details;

import config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CommunitySections from the config provider, one new object per get().
 */
public final class CommunityInteractorFactory implements Factory<CommunitySections> {

    private final Provider<Config> repositoryProvider;

    public CommunityInteractorFactory(Provider<Config> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CommunityInteractorFactory create(
            Provider<Config> repositoryProvider) {
        return new CommunityInteractorFactory(repositoryProvider);
    }

    public static CommunitySections newInstance(Config repository) {
        return new CommunitySections(repository);
    }

    @Override
    public CommunitySections get() {
        // The config is read from the provider at each call, so no value is captured at
        // construction time.
        return newInstance(repositoryProvider.get());
    }
}
