package com.dravono.apps.android.ui.me;

import android.content.Context;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.ScanRepository;

import oc.e_2;

import wd.a_2;

public final class MeViewModelFactory implements e_2<MeViewModel> {
    private final a_2<Context> contextProvider;
    /**
     * Field names do not match the injected types; the constructor's parameter order is what
     * decides which provider feeds which argument.
     */
    private final a_2<ContactRepository> eventRepositoryProvider;
    private final a_2<AppConfigRepository> userRepositoryProvider;
    private final a_2<AuthRepository> meetingRepositoryProvider;
    private final a_2<PreferencesManager> preferencesProvider;
    private final a_2<AppVisibilityTracker> connectionProvider;
    private final a_2<ScanRepository> exhibitorRepositoryProvider;

    public MeViewModelFactory(a_2<Context> provider, a_2<ContactRepository> provider2, a_2<AppConfigRepository> provider3, a_2<AuthRepository> provider4, a_2<PreferencesManager> provider5, a_2<AppVisibilityTracker> provider6, a_2<ScanRepository> provider7) {
        this.contextProvider = provider;
        this.eventRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
        this.meetingRepositoryProvider = provider4;
        this.preferencesProvider = provider5;
        this.connectionProvider = provider6;
        this.exhibitorRepositoryProvider = provider7;
    }

    public static MeViewModelFactory create(a_2<Context> provider, a_2<ContactRepository> provider2, a_2<AppConfigRepository> provider3, a_2<AuthRepository> provider4, a_2<PreferencesManager> provider5, a_2<AppVisibilityTracker> provider6, a_2<ScanRepository> provider7) {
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
