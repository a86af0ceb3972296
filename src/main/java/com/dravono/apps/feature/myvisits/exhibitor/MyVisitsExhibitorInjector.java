/*
 * Stores a MyVisitsIntentFactory in an ExhibitorVisitsFragment's navigator field, replacing any
 * earlier value.
 */
package com.dravono.apps.feature.myvisits.exhibitor;

import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory;

public final class MyVisitsExhibitorInjector {

  public static void injectVisit(ExhibitorVisitsFragment instance, MyVisitsIntentFactory delegate) {
    instance.navigator = delegate;
  }
}
