/*
 * Assigns a FilterCommunicator to a LinkedProgramListFragment's filter field and touches nothing
 * else on the fragment.
 */
package com.dravono.apps.feature.sessions.linked;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class LinkedProgramListFragmentMembersInjector {
  public static void injectFilterPresenter(LinkedProgramListFragment instance,
      FilterCommunicator filter) {
    instance.filter = filter;
  }
}
