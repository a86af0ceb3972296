package app.time

import org.threeten.bp.Duration
import org.threeten.bp.temporal.Temporal

/**
 * The time between two dates.
 */
class DateDiff private constructor(private val duration: Duration) {

    fun totalMinutes(): Long = duration.toMinutes()

    /** Whole days: the larger unit of a countdown. */
    val primaryAmount: Long get() = duration.toDays()

    /** Whole hours past the whole days: the smaller unit of a countdown. */
    val secondaryAmount: Long get() = duration.toHours() % 24

    companion object {
        fun between(start: Temporal, end: Temporal) = DateDiff(Duration.between(start, end))
    }
}
