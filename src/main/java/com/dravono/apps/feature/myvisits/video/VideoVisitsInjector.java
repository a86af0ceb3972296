/*
 * Writes the given MyVisitsIntentFactory into a MyVideosFragment's navigator field, replacing any
 * value set earlier.
 */
package com.dravono.apps.feature.myvisits.video;

import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory;

public final class VideoVisitsInjector {
  public static void injectVisits(MyVideosFragment instance, MyVisitsIntentFactory visits) {
    instance.navigator = visits;
  }
}
