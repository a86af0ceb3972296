package com.dravono.apps.android.ui.me.settings;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    /**
     * Field names are mismatched with their types, for example "contextProvider" holds an
     * AppVisibilityTracker; rely on types and order, not names.
     */
    private final Provider<AppVisibilityTracker> contextProvider;
    private final Provider<ContactRepository> eventRepositoryProvider;
    private final Provider<AuthRepository> preferencesProvider;
    private final Provider<AppConfigRepository> userRepositoryProvider;

    /**
     * Parameter order (tracker, contact repository, auth repository, config repository) is the
     * order get() must forward them in.
     */
    public SettingsViewModelFactory(Provider<AppVisibilityTracker> appStateManager, Provider<ContactRepository> userRepository, Provider<AuthRepository> accessRepository, Provider<AppConfigRepository> configRepository) {
        this.contextProvider = appStateManager;
        this.eventRepositoryProvider = userRepository;
        this.preferencesProvider = accessRepository;
        this.userRepositoryProvider = configRepository;
    }

    public static SettingsViewModelFactory create(Provider<AppVisibilityTracker> appStateManager, Provider<ContactRepository> userRepository, Provider<AuthRepository> accessRepository, Provider<AppConfigRepository> configRepository) {
        return new SettingsViewModelFactory(appStateManager, userRepository, accessRepository, configRepository);
    }

    public static SettingsViewModel newInstance(AppVisibilityTracker appStateManager, ContactRepository userRepository, AuthRepository accessRepository, AppConfigRepository configRepository) {
        return new SettingsViewModel(appStateManager, userRepository, accessRepository, configRepository);
    }

    @Override
    public SettingsViewModel get() {
        // Each provider is read once per call, producing a new SettingsViewModel each time.
        return newInstance(this.contextProvider.get(), this.eventRepositoryProvider.get(), this.preferencesProvider.get(), this.userRepositoryProvider.get());
    }
}
