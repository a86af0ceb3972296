/*
 * Wires the community details pieces together for Dagger. An EventsRepository, a
 * CommunitySummaryGenerator, a CommunitySections and a CommunityEventsGenerator are held as
 * providers and only resolved when get() runs. get() passes the four resolved values to
 * newInstance, which forwards them unchanged to the CommunitySectionsBuilder constructor. In this
 * package, CommunityRepositoryFactory and CommunityInteractorFactory each create a new object per
 * get(), so when they back these providers, one get() here also builds fresh dependencies.
 */
package com.dravono.apps.feature.community.details;

import com.dravono.apps.core.data.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CommunitySectionsBuilder from four providers, creating a fresh one on each get().
 */
public final class CommunityDetailsUseCaseFactory implements
        Factory<CommunitySectionsBuilder> {

    private final Provider<EventsRepository> eventsRepositoryProvider;

    private final Provider<CommunitySummaryGenerator> communitySummaryGeneratorProvider;

    /**
     * Supplies the CommunitySections that is passed third to the builder.
     */
    private final Provider<CommunitySections> joinEventGeneratorProvider;

    private final Provider<CommunityEventsGenerator> communityEventsGeneratorProvider;

    public CommunityDetailsUseCaseFactory(Provider<EventsRepository> eventsRepositoryProvider,
            Provider<CommunitySummaryGenerator> communitySummaryGeneratorProvider,
            Provider<CommunitySections> joinEventGeneratorProvider,
            Provider<CommunityEventsGenerator> communityEventsGeneratorProvider) {
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.communitySummaryGeneratorProvider = communitySummaryGeneratorProvider;
        this.joinEventGeneratorProvider = joinEventGeneratorProvider;
        this.communityEventsGeneratorProvider = communityEventsGeneratorProvider;
    }

    /**
     * Static wrapper for the constructor that takes the providers in the same order.
     */
    public static CommunityDetailsUseCaseFactory create(Provider<EventsRepository> eventsRepositoryProvider,
            Provider<CommunitySummaryGenerator> communitySummaryGeneratorProvider,
            Provider<CommunitySections> joinEventGeneratorProvider,
            Provider<CommunityEventsGenerator> communityEventsGeneratorProvider) {
        return new CommunityDetailsUseCaseFactory(eventsRepositoryProvider, communitySummaryGeneratorProvider, joinEventGeneratorProvider,
                communityEventsGeneratorProvider);
    }

    /**
     * Argument order must match the CommunitySectionsBuilder constructor: repository, summary
     * generator, sections, callbacks.
     */
    public static CommunitySectionsBuilder newInstance(EventsRepository eventsRepository,
            CommunitySummaryGenerator communitySummaryGenerator, CommunitySections joinEventGenerator,
            CommunityEventsGenerator communityEventsGenerator) {
        return new CommunitySectionsBuilder(eventsRepository, communitySummaryGenerator, joinEventGenerator, communityEventsGenerator);
    }

    /**
     * Resolves the providers in field order, since Java evaluates arguments left to right. A
     * failing provider aborts the call before the later providers are asked.
     */
    @Override
    public CommunitySectionsBuilder get() {
        return newInstance(eventsRepositoryProvider.get(), communitySummaryGeneratorProvider.get(), joinEventGeneratorProvider.get(),
                communityEventsGeneratorProvider.get());
    }
}
