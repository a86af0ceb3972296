package com.dravono.apps.core.data;

import api.CoreClient;

import oc.e_2;

import wd.a_2;

import schedulers.SchedulerProvider;

/**
 * Builds an AppConfigRepository. The field named analyticsProvider holds the SchedulerProvider.
 */
public final class SettingsStoreFactory implements e_2<AppConfigRepository> {
  private final a_2<PreferencesManager> preferencesManagerProvider;

  private final a_2<CoreClient> apiProvider;

  private final a_2<SchedulerProvider> analyticsProvider;

  public SettingsStoreFactory(a_2<PreferencesManager> preferencesManagerProvider,
      a_2<CoreClient> apiProvider, a_2<SchedulerProvider> analyticsProvider) {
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
      a_2<PreferencesManager> preferencesManagerProvider,
      a_2<CoreClient> apiProvider, a_2<SchedulerProvider> analyticsProvider) {
    return new SettingsStoreFactory(preferencesManagerProvider, apiProvider, analyticsProvider);
  }

  public static AppConfigRepository newInstance(PreferencesManager preferencesManager,
      CoreClient api, SchedulerProvider analytics) {
    return new AppConfigRepository(preferencesManager, api, analytics);
  }
}
