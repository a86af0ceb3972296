package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

import oc.e_2;

import wd.a_2;

/**
 * Builds a SimpleStorage from a Context and a Gson instance. Each call returns a new instance.
 */
public final class SimpleStorageFactory implements e_2<SimpleStorage> {
  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  public SimpleStorageFactory(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SimpleStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SimpleStorageFactory create(a_2<Context> contextProvider,
      a_2<Gson> gsonProvider) {
    return new SimpleStorageFactory(contextProvider, gsonProvider);
  }

  public static SimpleStorage newInstance(Context context, Gson gson) {
    return new SimpleStorage(context, gson);
  }
}
