/*
 * Fills three fields of a ProgramFilterFragment, dateProvider, navigator and programCommunicator,
 * with one static method per field. The methods don't depend on each other, and each field stays
 * unset until its method runs.
 */
package com.dravono.apps.feature.sessions.list;

import navigation.ProgramNavigator;

import util.ProtoDefaults;

public final class ProgramFilterFragmentMembersInjector {
  public static void injectRepository(ProgramFilterFragment instance, ProtoDefaults dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectPresenter(ProgramFilterFragment instance, ProgramNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(ProgramFilterFragment instance,
      ProgramCommunicator programCommunicator) {
    instance.programCommunicator = programCommunicator;
  }
}
