/*
 * Input for the month calendar: the months shown, the first day of the week, the highlighted day
 * and the days that have slots.
 */
package com.dravono.apps.feature.myvisits.meet

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

data class CalendarBaseData(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val selectedDate: LocalDate,
    val availableDays: Set<LocalDate>
)
