/*
 * Stores a supplied SessionEventsRelay in the communicator field of a ProgramCarouselActivity
 * instance.
 */
package com.dravono.apps.feature.sessions.details;

public final class ProgramCarouselActivityMembersInjector {

  public static void injectPresenter(ProgramCarouselActivity instance,
      SessionEventsRelay sessionView) {
    instance.communicator = sessionView;
  }
}
