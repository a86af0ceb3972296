/*
 * Produces a new ProgramListPresenter on each get(). It pulls an EventTracker from the stored
 * provider at that moment and hands it to the presenter constructor through newInstance.
 */
package com.dravono.apps.feature.sessions.list;

import com.dravono.apps.tracking.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramFilterFactory implements Factory<ProgramListPresenter> {
  private final Provider<EventTracker> trackerProvider;

  public ProgramFilterFactory(Provider<EventTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static ProgramFilterFactory create(Provider<EventTracker> trackerProvider) {
    return new ProgramFilterFactory(trackerProvider);
  }

  public static ProgramListPresenter newInstance(EventTracker tracker) {
    return new ProgramListPresenter(tracker);
  }

  @Override
  public ProgramListPresenter get() {
    return newInstance(trackerProvider.get());
  }
}
