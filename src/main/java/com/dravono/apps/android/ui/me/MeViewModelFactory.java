/*
 * Dagger Factory that builds a new MeViewModel from seven providers. get() asks each provider for
 * one value and hands the results to newInstance, which calls the MeViewModel constructor with
 * Context first and ScanRepository last. create() is only a static shorthand for the constructor.
 * Each get() call asks every provider again, so whether the view models share dependencies depends
 * on how the providers themselves are scoped.
 */
package com.dravono.apps.android.ui.me;

import android.content.Context;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.ScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeViewModelFactory implements Factory<MeViewModel> {
    /**
     * Providers are stored rather than resolved values, so no dependency is fetched until get()
     * runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ContactRepository> contactRepositoryProvider;
    private final Provider<AppConfigRepository> configRepositoryProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;
    private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;
    private final Provider<ScanRepository> scanRepositoryProvider;

    public MeViewModelFactory(Provider<Context> contextProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<AppConfigRepository> configRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<AppVisibilityTracker> appVisibilityTrackerProvider, Provider<ScanRepository> scanRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
        this.scanRepositoryProvider = scanRepositoryProvider;
    }

    /**
     * Adds no caching; each call returns a distinct factory.
     */
    public static MeViewModelFactory create(Provider<Context> contextProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<AppConfigRepository> configRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<AppVisibilityTracker> appVisibilityTrackerProvider, Provider<ScanRepository> scanRepositoryProvider) {
        return new MeViewModelFactory(contextProvider, contactRepositoryProvider, configRepositoryProvider, authRepositoryProvider, preferencesManagerProvider, appVisibilityTrackerProvider, scanRepositoryProvider);
    }

    /**
     * Static, so a caller that already holds the seven dependencies can build a MeViewModel
     * without providers; the argument order must match the constructor exactly.
     */
    public static MeViewModel newInstance(Context context, ContactRepository contactRepository, AppConfigRepository configRepository, AuthRepository authRepository, PreferencesManager preferencesManager, AppVisibilityTracker appVisibilityTracker, ScanRepository scanRepository) {
        return new MeViewModel(context, contactRepository, configRepository, authRepository, preferencesManager, appVisibilityTracker, scanRepository);
    }

    @Override
    public MeViewModel get() {
        // Java evaluates arguments left to right, so if a provider throws, the later providers are
        // never asked and no view model is built.
        return newInstance(this.contextProvider.get(), this.contactRepositoryProvider.get(), this.configRepositoryProvider.get(), this.authRepositoryProvider.get(), this.preferencesManagerProvider.get(), this.appVisibilityTrackerProvider.get(), this.scanRepositoryProvider.get());
    }
}
