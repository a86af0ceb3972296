package com.dravono.apps.feature.community.details;

import com.dravono.apps.core.data.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CommunitySectionsBuilder from four providers, creating a fresh one on each get().
 */
public final class CommunityDetailsUseCaseFactory implements
        Factory<CommunitySectionsBuilder> {

    private final Provider<EventsRepository> dataProvider;

    private final Provider<CommunitySummaryGenerator> eventProvider;

    private final Provider<CommunitySections> interactorProvider;

    private final Provider<CommunityEventsGenerator> profileProvider;

    public CommunityDetailsUseCaseFactory(Provider<EventsRepository> dataProvider,
            Provider<CommunitySummaryGenerator> eventProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<CommunityEventsGenerator> profileProvider) {
        this.dataProvider = dataProvider;
        this.eventProvider = eventProvider;
        this.interactorProvider = interactorProvider;
        this.profileProvider = profileProvider;
    }

    public static CommunityDetailsUseCaseFactory create(Provider<EventsRepository> dataProvider,
            Provider<CommunitySummaryGenerator> eventProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<CommunityEventsGenerator> profileProvider) {
        return new CommunityDetailsUseCaseFactory(dataProvider, eventProvider, interactorProvider,
                profileProvider);
    }

    /**
     * Argument order must match the CommunitySectionsBuilder constructor: repository, summary
     * generator, sections, callbacks.
     */
    public static CommunitySectionsBuilder newInstance(EventsRepository data,
            CommunitySummaryGenerator event, CommunitySections interactor,
            CommunityEventsGenerator useCase) {
        return new CommunitySectionsBuilder(data, event, interactor, useCase);
    }

    @Override
    public CommunitySectionsBuilder get() {
        // Each provider is asked once per call, in constructor order.
        return newInstance(dataProvider.get(), eventProvider.get(), interactorProvider.get(),
                profileProvider.get());
    }
}
