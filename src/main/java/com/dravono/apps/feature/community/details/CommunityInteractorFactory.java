package com.dravono.apps.feature.community.details;

import app.config.AppConfig2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CommunitySections from the config provider, one new object per get().
 */
public final class CommunityInteractorFactory implements Factory<CommunitySections> {

    private final Provider<AppConfig2> repositoryProvider;

    public CommunityInteractorFactory(Provider<AppConfig2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CommunityInteractorFactory create(
            Provider<AppConfig2> repositoryProvider) {
        return new CommunityInteractorFactory(repositoryProvider);
    }

    public static CommunitySections newInstance(AppConfig2 repository) {
        return new CommunitySections(repository);
    }

    @Override
    public CommunitySections get() {
        // The config is read from the provider at each call, so no value is captured at
        // construction time.
        return newInstance(repositoryProvider.get());
    }
}
