/*
 * Base of schedule rows; start and end times default to null.
 */
package com.dravono.apps.feature.myvisits.schedule

import org.threeten.bp.ZonedDateTime as DateTimeValue

sealed class ScheduleItem {
    open val startTime: DateTimeValue? = null
    open val endTime: DateTimeValue? = null
}
