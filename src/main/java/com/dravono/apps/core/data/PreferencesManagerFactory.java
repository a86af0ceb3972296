/*
 * Makes PreferencesManager instances from an Android Context and a Gson instance: get() resolves
 * both stored providers and passes them to newInstance. Several sibling factories take a
 * PreferencesManager as a dependency.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesManagerFactory implements Factory<PreferencesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PreferencesManagerFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PreferencesManagerFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PreferencesManagerFactory(contextProvider, gsonProvider);
  }

  public static PreferencesManager newInstance(Context context, Gson gson) {
    // Returns a new object on each call; no instance is cached here.
    return new PreferencesManager(context, gson);
  }
}
