/*
 * Assigns a BravanoListFragment's filterCommunicator field from outside; the value is stored as
 * given, without a null check.
 */
package com.dravono.apps.feature.bravano.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class BravanoListFragmentInjector {

  public static void injectFilter(
      BravanoListFragment instance, FilterCommunicator filterCommunicator) {
    instance.filterCommunicator = filterCommunicator;
  }
}
