package com.dravono.apps.core.data;

import android.content.Context;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

/**
 * Builds the ScanRepository. The field named configProvider supplies the database.
 */
public final class LocalPreferenceStoreFactory implements Factory<ScanRepository> {
  private final Provider<DatabaseRepository> configProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Context> contextProvider;

  public LocalPreferenceStoreFactory(Provider<DatabaseRepository> configProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScanRepository get() {
    // The order is database, preferences, context. This must stay aligned with the ScanRepository
    // constructor.
    return newInstance(configProvider.get(), preferencesManagerProvider.get(), contextProvider.get());
  }

  public static LocalPreferenceStoreFactory create(Provider<DatabaseRepository> configProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Context> contextProvider) {
    return new LocalPreferenceStoreFactory(configProvider, preferencesManagerProvider, contextProvider);
  }

  public static ScanRepository newInstance(DatabaseRepository config,
      PreferencesManager preferencesManager, Context context) {
    return new ScanRepository(config, preferencesManager, context);
  }
}
