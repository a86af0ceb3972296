package com.dravono.apps.feature.meetings

import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * The start of a meeting about to begin; seconds is the time left until it, counted when read.
 */
data class UpcomingTime(val startDateTime: DateTimeValue) {
    val seconds: Long
        get() = Duration.between(DateTimeValue.now(), startDateTime).seconds
}
