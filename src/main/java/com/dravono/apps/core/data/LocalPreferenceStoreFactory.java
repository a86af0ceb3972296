/*
 * Supplies ScanRepository instances built from a DatabaseRepository, a PreferencesManager and an
 * Android Context. get() resolves the three stored providers in that order and forwards them to
 * newInstance. Other factories depend on the result: ScanOfflineFactory and UserSessionFactory
 * both resolve a ScanRepository when they build their own objects.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import dagger.internal.Factory;

import app.data.repository.DatabaseRepository;

import javax.inject.Provider;

/**
 * Builds the ScanRepository.
 */
public final class LocalPreferenceStoreFactory implements Factory<ScanRepository> {
  private final Provider<DatabaseRepository> dbProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Context> contextProvider;

  public LocalPreferenceStoreFactory(Provider<DatabaseRepository> dbProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Context> contextProvider) {
    this.dbProvider = dbProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScanRepository get() {
    return newInstance(dbProvider.get(), preferencesManagerProvider.get(), contextProvider.get());
  }

  public static LocalPreferenceStoreFactory create(Provider<DatabaseRepository> dbProvider,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<Context> contextProvider) {
    return new LocalPreferenceStoreFactory(dbProvider, preferencesManagerProvider, contextProvider);
  }

  /**
   * The context comes last, matching the ScanRepository constructor call below; all three
   * parameter types differ, so a swapped argument fails to compile.
   */
  public static ScanRepository newInstance(DatabaseRepository db,
      PreferencesManager preferencesManager, Context context) {
    return new ScanRepository(db, preferencesManager, context);
  }
}
