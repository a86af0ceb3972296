/*
 * Lets outside code set a LinkedBravanoListFragment's filterCommunicator field; the argument is
 * stored as given, with no null check.
 */
package com.dravono.apps.feature.bravano.linked;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class LinkedBravanoFragmentInjector {

  public static void injectFilter(
      LinkedBravanoListFragment instance, FilterCommunicator filterCommunicator) {
    instance.filterCommunicator = filterCommunicator;
  }
}
