package com.dravono.apps.core.data;

import api.CoreClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds an AppConfigRepository. The field named analyticsProvider holds the SchedulerProvider.
 */
public final class SettingsStoreFactory implements Factory<AppConfigRepository> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  public SettingsStoreFactory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<SchedulerProvider> analyticsProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Each call resolves all three providers and returns a fresh repository. The argument order is
    // preferences, API, scheduler.
    return newInstance(preferencesManagerProvider.get(), apiProvider.get(), analyticsProvider.get());
  }

  public static SettingsStoreFactory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<SchedulerProvider> analyticsProvider) {
    return new SettingsStoreFactory(preferencesManagerProvider, apiProvider, analyticsProvider);
  }

  public static AppConfigRepository newInstance(PreferencesManager preferencesManager,
      CoreClient api, SchedulerProvider analytics) {
    return new AppConfigRepository(preferencesManager, api, analytics);
  }
}
