/*
 * Assembles the view model from a CommunitySectionsBuilder, a CommunitySections, an
 * AppVisibilityTracker and a PreferencesManager, each held as a provider. The constructor and
 * create only store the providers; get() resolves all four and hands them to newInstance. When the
 * builder provider is backed by CommunityDetailsUseCaseFactory, that factory asks for its own
 * CommunitySections. The view model and its builder then receive separate CommunitySections
 * instances unless that binding is scoped.
 */
package com.dravono.apps.feature.community.details;

import com.dravono.apps.core.data.PreferencesManager;

import app.platform.AppVisibilityTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a CommunityDetailsViewModel per get(); no instance is kept here.
 */
public final class CommunityViewModelFactory implements
        Factory<CommunityDetailsViewModel> {

    private final Provider<CommunitySectionsBuilder> sectionGeneratorProvider;

    /**
     * Resolved apart from the CommunitySections used inside sectionGenerator, so the two need not
     * be the same object.
     */
    private final Provider<CommunitySections> joinEventSectionGeneratorProvider;

    private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

    private final Provider<PreferencesManager> preferencesProvider;

    public CommunityViewModelFactory(Provider<CommunitySectionsBuilder> sectionGeneratorProvider,
            Provider<CommunitySections> joinEventSectionGeneratorProvider,
            Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
            Provider<PreferencesManager> preferencesProvider) {
        this.sectionGeneratorProvider = sectionGeneratorProvider;
        this.joinEventSectionGeneratorProvider = joinEventSectionGeneratorProvider;
        this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static wrapper around the constructor with a matching argument order.
     */
    public static CommunityViewModelFactory create(Provider<CommunitySectionsBuilder> sectionGeneratorProvider,
            Provider<CommunitySections> joinEventSectionGeneratorProvider,
            Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
            Provider<PreferencesManager> preferencesProvider) {
        return new CommunityViewModelFactory(sectionGeneratorProvider, joinEventSectionGeneratorProvider, appVisibilityTrackerProvider,
                preferencesProvider);
    }

    /**
     * Parameter order follows the CommunityDetailsViewModel constructor; swapping the two same-shaped
     * providers at a call site would not be caught if types matched.
     */
    public static CommunityDetailsViewModel newInstance(CommunitySectionsBuilder sectionGenerator,
            CommunitySections joinEventSectionGenerator, AppVisibilityTracker appVisibilityTracker,
            PreferencesManager preferencesManager) {
        return new CommunityDetailsViewModel(sectionGenerator, joinEventSectionGenerator, appVisibilityTracker, preferencesManager);
    }

    /**
     * Each provider is read once per call, left to right. A throwing provider stops creation
     * before the later ones run.
     */
    @Override
    public CommunityDetailsViewModel get() {
        return newInstance(sectionGeneratorProvider.get(), joinEventSectionGeneratorProvider.get(), appVisibilityTrackerProvider.get(),
                preferencesProvider.get());
    }
}
