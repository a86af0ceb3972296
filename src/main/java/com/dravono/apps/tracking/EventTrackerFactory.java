/*
 * Builds EventTracker objects from a TrackingClient and a Gson instance. It keeps one Provider for
 * each. get reads both Providers on every call and passes the results to newInstance, which calls
 * the EventTracker constructor. The static newInstance also lets callers build a tracker without
 * Providers.
 */
package com.dravono.apps.tracking;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTrackerFactory implements Factory<EventTracker> {
  private final Provider<TrackingClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public EventTrackerFactory(Provider<TrackingClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;

    this.gsonProvider = gsonProvider;
  }

  public static EventTrackerFactory create(Provider<TrackingClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new EventTrackerFactory(clientProvider, gsonProvider);
  }

  public static EventTracker newInstance(TrackingClient client, Gson gson) {
    return new EventTracker(client, gson);
  }

  @Override
  public EventTracker get() {
    return newInstance(clientProvider.get(), gsonProvider.get());
  }
}
