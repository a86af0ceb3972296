// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which is not served: the members
// the app calls. It keeps its range of months and the month shown, and tells the month listener
// when that changes; it draws no grid of days.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var months: ClosedRange<YearMonth>? = null
    private var month: YearMonth? = null
    var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
        private set

    var dayBinder: DayBinder<*>? = null

    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    /** Redraws the calendar for a changed day. */
    fun notifyDateChanged(date: LocalDate) {
        invalidate()
    }

    fun notifyCalendarChanged() {
        invalidate()
    }

    /** The months the calendar spans; it shows the first of them. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = startMonth..endMonth
        this.firstDayOfWeek = firstDayOfWeek
        scrollToMonth(startMonth)
    }

    fun findFirstVisibleMonth(): CalendarMonth? = month?.let(::CalendarMonth)

    /** Shows [month] when it is within the range set up. */
    fun scrollToMonth(month: YearMonth) {
        if (months?.contains(month) != true || month == this.month) return
        this.month = month
        monthScrollListener?.invoke(CalendarMonth(month))
    }

    fun smoothScrollToMonth(month: YearMonth) = scrollToMonth(month)
}
