/*
 * Holds the day cell's root view and exposes its text view to the day binder.
 */
package app.ui.calendar

import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import ui.binding.CalendarDayBinding

class CalendarDayContainer(binding: CalendarDayBinding) : ViewContainer(binding.root) {
  val dayText: TextView = binding.calendarDayText
}
