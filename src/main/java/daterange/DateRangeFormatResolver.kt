/*
 * Chooses the layout for a start–end range from the requested mode, whether the range covers at
 * least one whole day, and whether both ends fall in the same year. The chosen format is then
 * passed to DateRangeFormatter for rendering.
 */
package daterange

import daterange.DateFormatMode.*
import daterange.DateRangeFormat.*
import org.threeten.bp.ZonedDateTime as DateTimeValue
import org.threeten.bp.temporal.ChronoUnit.DAYS

class DateRangeFormatResolver {

    private fun pickFormat(isMultiDay: Boolean, formatMode: DateFormatMode): DateRangeFormat =
        when (formatMode) {
            FORCE_FULL_YEAR -> DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END
            DATE_AND_TIME -> if (isMultiDay) DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END else DATE_OF_START_AND_TIME_OF_START_TO_TIME_OF_END
            TIME -> if (isMultiDay) TIME_OF_START_TO_TIME_OF_END_WITH_DAYS_DIFF else TIME_OF_START_TO_TIME_OF_END
        }

    fun resolve(
        startDateTime: DateTimeValue,
        endDateTime: DateTimeValue,
        formatMode: DateFormatMode
    ): DateRangeFormat {
        // Only whole days count, so 10:00 to 09:00 the next day gives 0 and is not multi-day, and
        // an end before the start gives a negative count.
        val daysDiff = DAYS.between(startDateTime, endDateTime).toInt()
        val isMultiDay = daysDiff > 0
        val isOnSameYear = startDateTime.year == endDateTime.year

        // Different years override every mode, even TIME, and show the full date and time at both
        // ends.
        return if (isOnSameYear) {
            pickFormat(isMultiDay, formatMode)
        } else {
            DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END
        }
    }
}
