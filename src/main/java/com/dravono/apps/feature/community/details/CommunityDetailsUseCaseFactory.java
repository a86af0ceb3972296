package com.dravono.apps.feature.community.details;

import com.dravono.apps.core.data.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CommunityDetailsUseCase from four providers, creating a fresh one on each get().
 */
public final class CommunityDetailsUseCaseFactory implements
        Factory<CommunityDetailsUseCase> {

    private final Provider<EventsRepository> dataProvider;

    private final Provider<CommunitySummaryGenerator> eventProvider;

    private final Provider<CommunitySections> interactorProvider;

    private final Provider<CommunityAdapterCallbacks> profileProvider;

    public CommunityDetailsUseCaseFactory(Provider<EventsRepository> dataProvider,
            Provider<CommunitySummaryGenerator> eventProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<CommunityAdapterCallbacks> profileProvider) {
        this.dataProvider = dataProvider;
        this.eventProvider = eventProvider;
        this.interactorProvider = interactorProvider;
        this.profileProvider = profileProvider;
    }

    public static CommunityDetailsUseCaseFactory create(Provider<EventsRepository> dataProvider,
            Provider<CommunitySummaryGenerator> eventProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<CommunityAdapterCallbacks> profileProvider) {
        return new CommunityDetailsUseCaseFactory(dataProvider, eventProvider, interactorProvider,
                profileProvider);
    }

    /**
     * Argument order must match the CommunityDetailsUseCase constructor: repository, summary
     * generator, sections, callbacks.
     */
    public static CommunityDetailsUseCase newInstance(EventsRepository data,
            CommunitySummaryGenerator event, CommunitySections interactor,
            CommunityAdapterCallbacks useCase) {
        return new CommunityDetailsUseCase(data, event, interactor, useCase);
    }

    @Override
    public CommunityDetailsUseCase get() {
        // Each provider is asked once per call, in constructor order.
        return newInstance(dataProvider.get(), eventProvider.get(), interactorProvider.get(),
                profileProvider.get());
    }
}
