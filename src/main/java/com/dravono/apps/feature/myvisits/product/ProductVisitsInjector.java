/*
 * Sets a MyVisitsProductFragment's navigator field to the given MyVisitsIntentFactory, replacing
 * whatever the fragment held before.
 */
package com.dravono.apps.feature.myvisits.product;

import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory;

public final class ProductVisitsInjector {
  public static void injectVisits(MyVisitsProductFragment instance, MyVisitsIntentFactory visits) {
    instance.navigator = visits;
  }
}
