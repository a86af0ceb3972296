/*
 * Colour resource ids for calendar days: the disabled-day background and the text colours for
 * disabled and enabled days; the private constructor blocks instantiation.
 */
package com.dravono.apps.feature.myvisits;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the meeting calendar's days.
 */
public final class MyVisitsColorIds {

  public static final int defaultBackground = R.color.calendar_day_disabled_background;
  public static final int disabledTextColor = R.color.calendar_day_disabled_text;
  public static final int enabledTextColor = R.color.calendar_day_enabled_text;

  private MyVisitsColorIds() {
  }
}
