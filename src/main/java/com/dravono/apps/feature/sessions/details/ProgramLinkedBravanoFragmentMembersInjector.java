/*
 * Assigns a supplied ExhibitorNavigator to the navigator field of a ProgramLinkedBravanoFragment;
 * injectTracker sets only this field.
 */
package com.dravono.apps.feature.sessions.details;

import navigation.ExhibitorNavigator;

public final class ProgramLinkedBravanoFragmentMembersInjector {

  public static void injectTracker(ProgramLinkedBravanoFragment instance, ExhibitorNavigator navigator) {
    instance.navigator = navigator;
  }
}
