// Stand-in for CalendarView 1.x's DayOwner (com.kizitonwose.calendarview, not served): the month a
// shown day belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
