package com.dravono.apps.feature.community.event.details;

import com.dravono.apps.tracking.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates EventDetailsViewModel from a tracker and a content mapper, fresh on each get().
 */
public final class EventInteractorFactory implements Factory<EventDetailsViewModel> {

  private final Provider<EventTracker> trackerProvider;

  private final Provider<EventContentMapper> stateProvider;

  public EventInteractorFactory(
      Provider<EventTracker> trackerProvider,
      Provider<EventContentMapper> stateProvider) {
    this.trackerProvider = trackerProvider;
    this.stateProvider = stateProvider;
  }

  public static EventInteractorFactory create(
      Provider<EventTracker> trackerProvider,
      Provider<EventContentMapper> stateProvider) {
    return new EventInteractorFactory(trackerProvider, stateProvider);
  }

  public static EventDetailsViewModel newInstance(EventTracker analytics,
      EventContentMapper state) {
    // Order is tracker first, then mapper, matching the constructor.
    return new EventDetailsViewModel(analytics, state);
  }

  @Override
  public EventDetailsViewModel get() {
    return newInstance(trackerProvider.get(), stateProvider.get());
  }
}
