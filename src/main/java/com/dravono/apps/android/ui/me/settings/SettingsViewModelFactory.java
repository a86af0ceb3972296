/*
 * Dagger Factory for SettingsViewModel that holds four providers. get() asks each provider once,
 * in field order, and passes the values to newInstance, which calls the constructor in the order
 * tracker, contact repository, auth repository, config repository. create() only wraps the
 * constructor. A new view model is returned on every call.
 */
package com.dravono.apps.android.ui.me.settings;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    /**
     * The three repository providers have distinct types, so passing them to newInstance in the
     * wrong order fails to compile rather than silently swapping them.
     */
    private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;
    private final Provider<ContactRepository> contactRepositoryProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<AppConfigRepository> configRepositoryProvider;

    public SettingsViewModelFactory(Provider<AppVisibilityTracker> appVisibilityTrackerProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<AppConfigRepository> configRepositoryProvider) {
        this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static SettingsViewModelFactory create(Provider<AppVisibilityTracker> appVisibilityTrackerProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<AppConfigRepository> configRepositoryProvider) {
        return new SettingsViewModelFactory(appVisibilityTrackerProvider, contactRepositoryProvider, authRepositoryProvider, configRepositoryProvider);
    }

    /**
     * Static, so callers holding the four dependencies directly can build the view model without
     * providers.
     */
    public static SettingsViewModel newInstance(AppVisibilityTracker appVisibilityTracker, ContactRepository contactRepository, AuthRepository authRepository, AppConfigRepository configRepository) {
        return new SettingsViewModel(appVisibilityTracker, contactRepository, authRepository, configRepository);
    }

    @Override
    public SettingsViewModel get() {
        // Any sharing of dependencies between the view models comes from the providers' scoping,
        // not from this class.
        return newInstance(this.appVisibilityTrackerProvider.get(), this.contactRepositoryProvider.get(), this.authRepositoryProvider.get(), this.configRepositoryProvider.get());
    }
}
