package com.dravono.apps.android.ui.me.settings;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;

import oc.e_2;

import wd.a_2;

public final class SettingsViewModelFactory implements e_2<SettingsViewModel> {
    /**
     * Field names are mismatched with their types, for example "contextProvider" holds an
     * AppVisibilityTracker; rely on types and order, not names.
     */
    private final a_2<AppVisibilityTracker> contextProvider;
    private final a_2<ContactRepository> eventRepositoryProvider;
    private final a_2<AuthRepository> preferencesProvider;
    private final a_2<AppConfigRepository> userRepositoryProvider;

    /**
     * Parameter order (tracker, contact repository, auth repository, config repository) is the
     * order get() must forward them in.
     */
    public SettingsViewModelFactory(a_2<AppVisibilityTracker> appStateManager, a_2<ContactRepository> userRepository, a_2<AuthRepository> accessRepository, a_2<AppConfigRepository> configRepository) {
        this.contextProvider = appStateManager;
        this.eventRepositoryProvider = userRepository;
        this.preferencesProvider = accessRepository;
        this.userRepositoryProvider = configRepository;
    }

    public static SettingsViewModelFactory create(a_2<AppVisibilityTracker> appStateManager, a_2<ContactRepository> userRepository, a_2<AuthRepository> accessRepository, a_2<AppConfigRepository> configRepository) {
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
