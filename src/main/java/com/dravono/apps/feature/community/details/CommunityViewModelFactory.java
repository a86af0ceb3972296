package com.dravono.apps.feature.community.details;

import com.dravono.apps.core.data.PreferencesManager;

import app.platform.AppVisibilityTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a CommunityViewModel per get(); no instance is kept here.
 */
public final class CommunityViewModelFactory implements
        Factory<CommunityViewModel> {

    private final Provider<CommunityDetailsUseCase> stateProvider;

    private final Provider<CommunitySections> interactorProvider;

    private final Provider<AppVisibilityTracker> trackerProvider;

    private final Provider<PreferencesManager> preferencesProvider;

    public CommunityViewModelFactory(Provider<CommunityDetailsUseCase> stateProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<AppVisibilityTracker> trackerProvider,
            Provider<PreferencesManager> preferencesProvider) {
        this.stateProvider = stateProvider;
        this.interactorProvider = interactorProvider;
        this.trackerProvider = trackerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CommunityViewModelFactory create(Provider<CommunityDetailsUseCase> stateProvider,
            Provider<CommunitySections> interactorProvider,
            Provider<AppVisibilityTracker> trackerProvider,
            Provider<PreferencesManager> preferencesProvider) {
        return new CommunityViewModelFactory(stateProvider, interactorProvider, trackerProvider,
                preferencesProvider);
    }

    /**
     * Parameter order follows the CommunityViewModel constructor; swapping the two same-shaped
     * providers at a call site would not be caught if types matched.
     */
    public static CommunityViewModel newInstance(CommunityDetailsUseCase state,
            CommunitySections interactor, AppVisibilityTracker tracker,
            PreferencesManager preferencesManager) {
        return new CommunityViewModel(state, interactor, tracker, preferencesManager);
    }

    @Override
    public CommunityViewModel get() {
        // All four dependencies are fetched fresh from their providers on each call.
        return newInstance(stateProvider.get(), interactorProvider.get(), trackerProvider.get(),
                preferencesProvider.get());
    }
}
