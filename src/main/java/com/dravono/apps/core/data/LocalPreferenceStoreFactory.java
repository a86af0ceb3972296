package com.dravono.apps.core.data;

import android.content.Context;

import oc.e_2;

import app.data.repository.AppDatabase2;

import wd.a_2;

/**
 * Builds the ScanRepository. The field named configProvider supplies the database.
 */
public final class LocalPreferenceStoreFactory implements e_2<ScanRepository> {
  private final a_2<AppDatabase2> configProvider;

  private final a_2<PreferencesManager> preferencesManagerProvider;

  private final a_2<Context> contextProvider;

  public LocalPreferenceStoreFactory(a_2<AppDatabase2> configProvider,
      a_2<PreferencesManager> preferencesManagerProvider, a_2<Context> contextProvider) {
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

  public static LocalPreferenceStoreFactory create(a_2<AppDatabase2> configProvider,
      a_2<PreferencesManager> preferencesManagerProvider, a_2<Context> contextProvider) {
    return new LocalPreferenceStoreFactory(configProvider, preferencesManagerProvider, contextProvider);
  }

  public static ScanRepository newInstance(AppDatabase2 config,
      PreferencesManager preferencesManager, Context context) {
    return new ScanRepository(config, preferencesManager, context);
  }
}
