package com.dravono.apps.feature.sessions.details;

import analytics.Tracker;

public final class ProgramLinkedBravanoFragmentMembersInjector {

  /**
   * Injects a Tracker into the field named navigator.
   */
  public static void injectTracker(ProgramLinkedBravanoFragment instance, Tracker navigator) {
    instance.navigator = navigator;
  }
}
