package com.dravono.apps.feature.sessions.details;

import analytics.Tracker;

public final class SessionDetailsMembersInjector {

  /**
   * Sets the eventsRelay field on the details screen.
   */
  public static void injectPresenter(ProgramDetailsScreen instance, SessionEventsRelay sessionView) {
    instance.eventsRelay = sessionView;
  }

  /**
   * Sets the analytics tracker on the details screen.
   */
  public static void injectTracker(ProgramDetailsScreen instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
