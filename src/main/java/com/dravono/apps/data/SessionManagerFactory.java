/*
 * Dagger factory that builds a SessionManager from a Context and a Gson instance. Both are read
 * from their providers only when get() runs, and every call to get() or newInstance() creates a
 * new SessionManager rather than reusing one.
 */
package com.dravono.apps.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SessionManagerFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SessionManager get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SessionManagerFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SessionManagerFactory(contextProvider, gsonProvider);
  }

  public static SessionManager newInstance(Context context, Gson gson) {
    return new SessionManager(context, gson);
  }
}
