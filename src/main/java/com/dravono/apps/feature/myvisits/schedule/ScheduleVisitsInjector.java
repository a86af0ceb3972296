/*
 * Stores the given MyVisitsIntentFactory in a ScheduleFragment's navigator field, replacing any
 * earlier value.
 */
package com.dravono.apps.feature.myvisits.schedule;

import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory;

public final class ScheduleVisitsInjector {
  public static void injectVisits(ScheduleFragment instance, MyVisitsIntentFactory visits) {
    instance.navigator = visits;
  }
}
