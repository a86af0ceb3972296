/*
 * Stores a MyVisitsIntentFactory in a MeetingActionsFragment's navigator field, exactly as passed
 * in.
 */
package com.dravono.apps.feature.myvisits.meet;

import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory;

public final class MeetingVisitInjector {

  public static void injectVisit(
      MeetingActionsFragment instance, MyVisitsIntentFactory delegate) {
    instance.navigator = delegate;
  }
}
