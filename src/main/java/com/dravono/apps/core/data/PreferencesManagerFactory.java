package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

import oc.e_2;

import wd.a_2;

/**
 * Builds a PreferencesManager from a Context and a Gson instance. A new manager is built on each
 * get(), unless the providers themselves cache.
 */
public final class PreferencesManagerFactory implements e_2<PreferencesManager> {
  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  public PreferencesManagerFactory(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PreferencesManagerFactory create(a_2<Context> contextProvider,
      a_2<Gson> gsonProvider) {
    return new PreferencesManagerFactory(contextProvider, gsonProvider);
  }

  public static PreferencesManager newInstance(Context context, Gson gson) {
    return new PreferencesManager(context, gson);
  }
}
