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
    private final Provider<Context> contextProvider;
    /**
     * Field names do not match the injected types; the constructor's parameter order is what
     * decides which provider feeds which argument.
     */
    private final Provider<ContactRepository> eventRepositoryProvider;
    private final Provider<AppConfigRepository> userRepositoryProvider;
    private final Provider<AuthRepository> meetingRepositoryProvider;
    private final Provider<PreferencesManager> preferencesProvider;
    private final Provider<AppVisibilityTracker> connectionProvider;
    private final Provider<ScanRepository> exhibitorRepositoryProvider;

    public MeViewModelFactory(Provider<Context> provider, Provider<ContactRepository> provider2, Provider<AppConfigRepository> provider3, Provider<AuthRepository> provider4, Provider<PreferencesManager> provider5, Provider<AppVisibilityTracker> provider6, Provider<ScanRepository> provider7) {
        this.contextProvider = provider;
        this.eventRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
        this.meetingRepositoryProvider = provider4;
        this.preferencesProvider = provider5;
        this.connectionProvider = provider6;
        this.exhibitorRepositoryProvider = provider7;
    }

    public static MeViewModelFactory create(Provider<Context> provider, Provider<ContactRepository> provider2, Provider<AppConfigRepository> provider3, Provider<AuthRepository> provider4, Provider<PreferencesManager> provider5, Provider<AppVisibilityTracker> provider6, Provider<ScanRepository> provider7) {
        return new MeViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Argument order must match the MeViewModel constructor exactly; swapping two providers of the
     * same type would still compile.
     */
    public static MeViewModel newInstance(Context context, ContactRepository contactRepository, AppConfigRepository configRepository, AuthRepository authRepository, PreferencesManager preferencesManager, AppVisibilityTracker appVisibilityTracker, ScanRepository scanRepository) {
        return new MeViewModel(context, contactRepository, configRepository, authRepository, preferencesManager, appVisibilityTracker, scanRepository);
    }

    @Override
    public MeViewModel get() {
        // Providers are read in constructor order and each call yields a new MeViewModel.
        return newInstance(this.contextProvider.get(), this.eventRepositoryProvider.get(), this.userRepositoryProvider.get(), this.meetingRepositoryProvider.get(), this.preferencesProvider.get(), this.connectionProvider.get(), this.exhibitorRepositoryProvider.get());
    }
}
