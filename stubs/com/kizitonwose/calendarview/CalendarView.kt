// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which is not served: the members
// the app's day binder calls. The month grid itself (setup, dayBinder, scrolling) is not here yet.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.time.LocalDate

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Redraws the calendar for a changed day. */
    fun notifyDateChanged(date: LocalDate) {
        invalidate()
    }
}
