// Stand-in for CalendarView 1.x's ViewContainer (com.kizitonwose.calendarview, not served).
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
