/*
 * Sets two fields of an ExhibitorProductsFragment from outside: filterCommunicator from a
 * FilterCommunicator, and navigator from an IntentProvider.
 */
package com.dravono.apps.feature.bravano.products;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

import com.dravono.apps.feature.bravano.IntentProvider;

public final class ExhibitorProductsFragmentInjector {

  public static void injectFilter(ExhibitorProductsFragment instance, FilterCommunicator filter) {
    instance.filterCommunicator = filter;
  }

  /**
   * The IntentProvider argument is stored in the navigator field unchanged; calling again replaces
   * the earlier value.
   */
  public static void injectSelection(ExhibitorProductsFragment instance, IntentProvider delegate) {
    instance.navigator = delegate;
  }
}
