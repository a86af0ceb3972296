/*
 * Dagger Factory for EventDetailsViewModel that stores an EventTracker provider and an
 * EventContentMapper provider. Each get() resolves both and passes them to newInstance, which
 * calls the view model constructor. Nothing is cached, so each call yields a new view model.
 */
package com.dravono.apps.feature.community.event.details;

import com.dravono.apps.tracking.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventInteractorFactory implements Factory<EventDetailsViewModel> {

  /**
   * Feeds the first constructor argument, which newInstance names analytics.
   */
  private final Provider<EventTracker> trackerProvider;

  private final Provider<EventContentMapper> eventSectionGeneratorProvider;

  public EventInteractorFactory(
      Provider<EventTracker> trackerProvider,
      Provider<EventContentMapper> eventSectionGeneratorProvider) {
    this.trackerProvider = trackerProvider;
    this.eventSectionGeneratorProvider = eventSectionGeneratorProvider;
  }

  public static EventInteractorFactory create(
      Provider<EventTracker> trackerProvider,
      Provider<EventContentMapper> eventSectionGeneratorProvider) {
    return new EventInteractorFactory(trackerProvider, eventSectionGeneratorProvider);
  }

  public static EventDetailsViewModel newInstance(EventTracker analytics,
      EventContentMapper eventSectionGenerator) {
    return new EventDetailsViewModel(analytics, eventSectionGenerator);
  }

  /**
   * The tracker is resolved before the mapper.
   */
  @Override
  public EventDetailsViewModel get() {
    return newInstance(trackerProvider.get(), eventSectionGeneratorProvider.get());
  }
}
