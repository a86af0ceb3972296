/*
 * Assigns the given MyVisitsIntentFactory to a MeetingsFragment's navigator field, overwriting any
 * earlier value.
 */
package com.dravono.apps.feature.myvisits.meet.meeting;

import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory;

public final class MeetingVisitsInjector {
  public static void injectVisits(MeetingsFragment instance, MyVisitsIntentFactory visits) {
    instance.navigator = visits;
  }
}
