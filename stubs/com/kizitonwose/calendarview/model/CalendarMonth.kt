// Stand-in for CalendarView 1.x's month model (com.kizitonwose.calendarview, not served).
package com.kizitonwose.calendarview.model

import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth)
