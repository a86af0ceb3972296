/*
 * Binds each day cell of a calendar view. A caller-supplied predicate decides whether a date is
 * enabled, and the binder derives each cell's background, text colour, typeface, label, dimming
 * and click handling from that predicate, the held selected date and which month owns the day.
 * Taps on enabled days are passed to the press callback. setSelectedDate stores the new date and
 * asks the calendar to rebind both the old and the new cell.
 */
package app.ui.calendar

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import theme.ColorScheme
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.dravono.apps.feature.myvisits.MyVisitsColorIds
import com.dravono.apps.feature.myvisits.MyVisitsDrawableIds
import com.dravono.apps.feature.myvisits.MyVisitsLayoutIds
import java.time.LocalDate
import ui.binding.CalendarDayBinding

class CalendarDayBinder(
    private val calendarView: CalendarView,
    initSelectedDate: LocalDate,
    private val dayEnabledValidator: (LocalDate) -> Boolean,
    private val onDatePressedListener: (LocalDate) -> Unit,
    private val coloringProvider: () -> ColorScheme
) : DayBinder<CalendarDayContainer> {

  private val context = calendarView.context
  private val enabledTypeface = ResourcesCompat.getFont(context, MyVisitsLayoutIds.secondId)
  private val disabledTypeface = ResourcesCompat.getFont(context, MyVisitsLayoutIds.firstId)
  /**
   * Loaded once and tinted with the highlight colour when the binder is built, so the scheme is
   * read only at that point. The cast requires the resource to be a GradientDrawable.
   */
  private val selectedBackground = ContextCompat.getDrawable(context, MyVisitsDrawableIds.selectedBackground).apply {
    (this as GradientDrawable).setColor(coloringProvider().highlightColor)
  }
  /**
   * Changed only through setSelectedDate, which also triggers the rebinds that make the change
   * visible.
   */
  private var selectedDate = initSelectedDate

  override fun bind(container: CalendarDayContainer, day: CalendarDay) {
    val dayEnabled = dayEnabledValidator(day.date)

    // The neighbours' states are read so that a disabled day can pick a shape in defaultBackground
    // that matches the days on either side of it.
    val nextDayEnabled = dayEnabledValidator(day.date.plusDays(1L))
    val previousDayEnabled = dayEnabledValidator(day.date.minusDays(1L))
    val daySelected = day.date == selectedDate
    container.dayText.background = backgroundFor(daySelected, dayEnabled, nextDayEnabled, previousDayEnabled)
    container.dayText.setTextColor(textColorFor(daySelected, dayEnabled))
    container.dayText.typeface = typefaceFor(dayEnabled)
    container.dayText.text = day.date.dayOfMonth.toString()
    // Days shown from the previous or next month are drawn at 0.2 alpha.
    container.dayText.alpha = if (day.owner == DayOwner.THIS_MONTH) 1f else 0.2f
    if (dayEnabled) {
      container.dayText.setOnClickListener {
        onDayClicked(day, it)
      }
    } else {
      // Containers are reused for other days, so drop a listener left from an enabled day
      container.dayText.setOnClickListener(null)
    }
  }

  override fun create(view: View): CalendarDayContainer {
    val binding = CalendarDayBinding.bind(view)
    return CalendarDayContainer(binding)
  }

  fun setSelectedDate(value: LocalDate) {
    val previousDate = selectedDate
    selectedDate = value
    // Both dates are notified so that the new cell gains the highlight and the old cell loses it.
    // When both are the same date, that cell is simply rebound twice.
    calendarView.notifyDateChanged(value)
    calendarView.notifyDateChanged(previousDate)
  }

  private fun onDayClicked(day: CalendarDay, view: View) {
    onDatePressedListener.invoke(day.date)
  }

  private fun backgroundFor(
      selected: Boolean,
      enabled: Boolean,
      nextEnabled: Boolean,
      previousEnabled: Boolean
  ): Drawable? {
    // Selection takes precedence over enabled state, so a selected disabled day still shows the
    // highlight.
    return when {
      selected -> selectedBackground
      enabled -> null
      else -> defaultBackground(nextEnabled, previousEnabled)
    }
  }

  private fun defaultBackground(nextEnabled: Boolean, previousEnabled: Boolean): Drawable? {
    return when {
      // Worked example: with the 9th enabled, the 10th to 12th disabled and the 13th enabled, the
      // 10th gets rangeEnd, the 11th rangeMiddle and the 12th rangeStart. A disabled day with
      // disabled days on both sides gets a flat colour, and one with enabled days on both sides
      // gets rangeMiddle.
      !nextEnabled && !previousEnabled -> ColorDrawable(ContextCompat.getColor(context, MyVisitsColorIds.defaultBackground))
      !nextEnabled && previousEnabled -> ContextCompat.getDrawable(context, MyVisitsDrawableIds.rangeEndBackground)
      nextEnabled && !previousEnabled -> ContextCompat.getDrawable(context, MyVisitsDrawableIds.rangeStartBackground)
      else -> ContextCompat.getDrawable(context, MyVisitsDrawableIds.rangeMiddleBackground)
    }
  }

  private fun typefaceFor(enabled: Boolean): Typeface? {
    return if (enabled) enabledTypeface else disabledTypeface
  }

  private fun textColorFor(selected: Boolean, enabled: Boolean): Int {
    return when {
      // White is used for the selected day whatever its enabled state, so the text stays readable
      // on the highlight background.
      selected -> Color.WHITE
      !enabled -> ContextCompat.getColor(context, MyVisitsColorIds.disabledTextColor)
      else -> ContextCompat.getColor(context, MyVisitsColorIds.enabledTextColor)
    }
  }
}
