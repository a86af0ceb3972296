/*
 * Dagger Factory that creates a CommunitySections from a Config. The Config provider is read on
 * each get() and no result is kept, so callers get a new object every time.
 */
package com.dravono.apps.feature.community.details;

import config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityInteractorFactory implements Factory<CommunitySections> {

    private final Provider<Config> configProvider;

    public CommunityInteractorFactory(Provider<Config> configProvider) {
        this.configProvider = configProvider;
    }

    public static CommunityInteractorFactory create(
            Provider<Config> configProvider) {
        return new CommunityInteractorFactory(configProvider);
    }

    public static CommunitySections newInstance(Config config) {
        return new CommunitySections(config);
    }

    @Override
    public CommunitySections get() {
        return newInstance(configProvider.get());
    }
}
