package com.dravono.apps.tracking;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EventTracker on every get(), taking both dependencies from their providers each
 * time; nothing is reused here.
 */
public final class EventTrackerFactory implements Factory<EventTracker> {
  private final Provider<TrackingClient> storeProvider;

  private final Provider<Gson> gsonProvider;

  public EventTrackerFactory(Provider<TrackingClient> storeProvider,
      Provider<Gson> gsonProvider) {
    this.storeProvider = storeProvider;

    this.gsonProvider = gsonProvider;
  }

  public static EventTrackerFactory create(Provider<TrackingClient> storeProvider,
      Provider<Gson> gsonProvider) {
    return new EventTrackerFactory(storeProvider, gsonProvider);
  }

  public static EventTracker newInstance(TrackingClient store, Gson gson) {
    return new EventTracker(store, gson);
  }

  @Override
  public EventTracker get() {
    return newInstance(storeProvider.get(), gsonProvider.get());
  }
}
