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

    private final Provider<CommunitySectionsBuilder> stateProvider;

    private final Provider<CommunitySections> interactorProvider;

    private final Provider<AppVisibilityTracker> trackerProvider;

    private final Provider<PreferencesManager> preferencesProvider;

    public CommunityViewModelFactory(Provider<CommunitySectionsBuilder> stateProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<AppVisibilityTracker> trackerProvider,
            Provider<PreferencesManager> preferencesProvider) {
        this.stateProvider = stateProvider;
        this.interactorProvider = interactorProvider;
        this.trackerProvider = trackerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CommunityViewModelFactory create(Provider<CommunitySectionsBuilder> stateProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<AppVisibilityTracker> trackerProvider,
            Provider<PreferencesManager> preferencesProvider) {
        return new CommunityViewModelFactory(stateProvider, interactorProvider, trackerProvider,
                preferencesProvider);
    }

    /**
     * Parameter order follows the CommunityDetailsViewModel constructor; swapping the two same-shaped
     * providers at a call site would not be caught if types matched.
     */
    public static CommunityDetailsViewModel newInstance(CommunitySectionsBuilder state,
            CommunitySections interactor, AppVisibilityTracker tracker,
            PreferencesManager preferencesManager) {
        return new CommunityDetailsViewModel(state, interactor, tracker, preferencesManager);
    }

    @Override
    public CommunityDetailsViewModel get() {
        // All four dependencies are fetched fresh from their providers on each call.
        return newInstance(stateProvider.get(), interactorProvider.get(), trackerProvider.get(),
                preferencesProvider.get());
    }
}
