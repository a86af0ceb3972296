/*
 * Stores an AdjustedDateFormatter in a SelectPlaceFragment's dateFormatter field, without a null
 * check.
 */
package com.dravono.apps.feature.myvisits.meet;

import app.dateformat.AdjustedDateFormatter;

public final class SelectPlaceFragmentInjector {

  public static void injectPresenter(
      SelectPlaceFragment instance, AdjustedDateFormatter presenter) {
    instance.dateFormatter = presenter;
  }
}
