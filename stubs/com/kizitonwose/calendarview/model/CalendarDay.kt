// Stand-in for CalendarView 1.x's day model (com.kizitonwose.calendarview, not served).
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)
