/*
 * Provides AppConfigRepository instances built from a PreferencesManager, a CoreClient and a
 * SchedulerProvider. The three providers given to create or the constructor are stored. Each get()
 * resolves them in that order and passes them through newInstance to the repository constructor,
 * so every call yields a new repository.
 */
package com.dravono.apps.core.data;

import api.CoreClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

/**
 * Builds an AppConfigRepository.
 */
public final class SettingsStoreFactory implements Factory<AppConfigRepository> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CoreClient> apiProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public SettingsStoreFactory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.apiProvider = apiProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Resolution order is preferences, client, scheduler; an exception from any provider stops the
    // call before the repository is constructed.
    return newInstance(preferencesManagerProvider.get(), apiProvider.get(), schedulerProviderProvider.get());
  }

  public static SettingsStoreFactory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoreClient> apiProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new SettingsStoreFactory(preferencesManagerProvider, apiProvider, schedulerProviderProvider);
  }

  public static AppConfigRepository newInstance(PreferencesManager preferencesManager,
      CoreClient api, SchedulerProvider schedulerProvider) {
    return new AppConfigRepository(preferencesManager, api, schedulerProvider);
  }
}
