package com.dravono.apps.feature.myvisits;

import com.dravono.apps.android.ecomondo.R;

/**
 * Backgrounds of the meeting calendar's days: the selected day, and the pieces of a run of
 * disabled days.
 */
public final class MyVisitsDrawableIds {

  public static final int selectedBackground = R.drawable.calendar_day_selected;
  public static final int rangeStartBackground = R.drawable.calendar_range_start;
  public static final int rangeMiddleBackground = R.drawable.calendar_range_middle;
  public static final int rangeEndBackground = R.drawable.calendar_range_end;

  private MyVisitsDrawableIds() {
  }
}
