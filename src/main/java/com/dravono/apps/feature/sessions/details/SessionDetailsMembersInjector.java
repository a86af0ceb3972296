package com.dravono.apps.feature.sessions.details;

import navigation.ProgramNavigator;

public final class SessionDetailsMembersInjector {

  /**
   * Sets the communicator field on the details screen.
   */
  public static void injectPresenter(ProgramDetailsScreen instance, SessionEventsRelay sessionView) {
    instance.communicator = sessionView;
  }

  /**
   * Sets the navigator on the details screen.
   */
  public static void injectTracker(ProgramDetailsScreen instance, ProgramNavigator navigator) {
    instance.navigator = navigator;
  }
}
