/*
 * Writes a FilterCommunicator and a ProgramCommunicator into a ProgramListFragment's
 * filterCommunicator and programCommunicator fields, one field per static method, with no order
 * needed between them.
 */
package com.dravono.apps.feature.sessions.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class ProgramListFragmentMembersInjector {
  public static void injectFilter(ProgramListFragment instance, FilterCommunicator filter) {
    instance.filterCommunicator = filter;
  }

  public static void injectPresenter(ProgramListFragment instance,
      ProgramCommunicator programCommunicator) {
    instance.programCommunicator = programCommunicator;
  }
}
