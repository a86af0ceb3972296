/*
 * Reports the first weekday of the device's current default locale.
 */
package app.ui.calendar

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

class FirstDayOfWeekProvider {
  fun getFirstDayOfWeek(): DayOfWeek {
    return WeekFields.of(Locale.getDefault()).firstDayOfWeek
  }
}
