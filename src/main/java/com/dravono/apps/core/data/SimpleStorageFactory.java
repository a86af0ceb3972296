/*
 * Builds SimpleStorage instances from an Android Context and a Gson instance; get() resolves both
 * stored providers on every call and passes them to newInstance. It has the same shape as
 * PreferencesManagerFactory, and the storage it builds is one of the ten dependencies of
 * AuthRepository.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleStorageFactory implements Factory<SimpleStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SimpleStorageFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SimpleStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SimpleStorageFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SimpleStorageFactory(contextProvider, gsonProvider);
  }

  public static SimpleStorage newInstance(Context context, Gson gson) {
    return new SimpleStorage(context, gson);
  }
}
