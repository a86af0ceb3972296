package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new CommunityEventsGenerator on every get(); nothing here is cached, so scoping must
 * come from the binding that wraps this factory.
 */
public final class CommunityDetailsModelFactory implements
        Factory<CommunityEventsGenerator> {

    private final Provider<EventItemMapper> eventCardGeneratorProvider;

    public CommunityDetailsModelFactory(Provider<EventItemMapper> eventCardGeneratorProvider) {
        this.eventCardGeneratorProvider = eventCardGeneratorProvider;
    }

    public static CommunityDetailsModelFactory create(Provider<EventItemMapper> eventCardGeneratorProvider) {
        return new CommunityDetailsModelFactory(eventCardGeneratorProvider);
    }

    public static CommunityEventsGenerator newInstance(EventItemMapper eventCardGenerator) {
        return new CommunityEventsGenerator(eventCardGenerator);
    }

    @Override
    public CommunityEventsGenerator get() {
        // The mapper is pulled from the provider at each call, so each callbacks object gets
        // whatever instance that provider hands out.
        return newInstance(eventCardGeneratorProvider.get());
    }
}
