// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which is not served: the members
// the app calls. It keeps its range of months and shows one of them, its days laid out in weeks
// (a cell for each from the layout that cv_dayViewResource names, made and bound by the day
// binder), and tells the month listener once the month shown is laid out.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dayViewResource = attrs?.let { a ->
        (0 until a.attributeCount).firstOrNull { a.getAttributeName(it) == "cv_dayViewResource" }?.let { a.getAttributeResourceValue(it, 0) }
    } ?: 0
    private var months: ClosedRange<YearMonth>? = null
    private var month: YearMonth? = null
    /** The month the listener was last told of. */
    private var toldMonth: YearMonth? = null
    private val cells = mutableListOf<Pair<ViewContainer, CalendarDay>>()
    var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
        private set

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            layOutMonth()
        }

    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    init {
        orientation = LinearLayout.VERTICAL
    }

    /** Binds the cells of [date] again. */
    fun notifyDateChanged(date: LocalDate) {
        cells.filter { it.second.date == date }.forEach { binder?.bind(it.first, it.second) }
    }

    fun notifyCalendarChanged() {
        cells.forEach { binder?.bind(it.first, it.second) }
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
        layOutMonth()
    }

    fun smoothScrollToMonth(month: YearMonth) = scrollToMonth(month)

    @Suppress("UNCHECKED_CAST")
    private val binder get() = dayBinder as DayBinder<ViewContainer>?

    /**
     * The month's weeks, a row each, from [firstDayOfWeek]: the first starts with the last days of
     * the month before, the last ends with the first days of the month after.
     */
    private fun layOutMonth() {
        removeAllViews()
        cells.clear()
        val month = month ?: return
        val binder = binder
        val first = month.atDay(1)
        val last = month.atEndOfMonth()
        var date = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        while (binder != null && !date.isAfter(last)) {
            val week = LinearLayout(context)
            repeat(7) {
                val view = LayoutInflater.from(context).inflate(dayViewResource, week, false)
                week.addView(view, LinearLayout.LayoutParams(0, view.layoutParams.height, 1f))
                val owner = if (date.isBefore(first)) DayOwner.PREVIOUS_MONTH else if (date.isAfter(last)) DayOwner.NEXT_MONTH else DayOwner.THIS_MONTH
                val day = CalendarDay(date, owner)
                val container = binder.create(view)
                cells += container to day
                binder.bind(container, day)
                date = date.plusDays(1)
            }
            addView(week, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        // as a scrolling calendar, the listener hears of the month after its layout
        post {
            if (this.month != toldMonth) {
                toldMonth = this.month
                this.month?.let { monthScrollListener?.invoke(CalendarMonth(it)) }
            }
        }
    }
}
