/*
 * Turns a chosen DateRangeFormat and two date-times into display text. formatRange first formats
 * the start and end dates and times with the auto-adjusting formatter and fetches the separator
 * string, then assembles the pieces for the given format. Only the multi-day time format appends a
 * day count, which formatDayDiff builds from a quantity string.
 */
package daterange

import daterange.DateRangeFormat.*
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DatePattern
import org.threeten.bp.ZonedDateTime as DateTimeValue
import org.threeten.bp.temporal.ChronoUnit.DAYS
import strings.ConnectionCardItem
import app.errors.ResourceIds
import util.ResourceStrings

class DateRangeFormatter(
    dateFormatter: AdjustedDateFormatter,
    private val stringResourceProvider: ResourceStrings
) {
    private val dateFormatter = dateFormatter.withAutoAdjust()

    private fun formatDayDiff(startDateTime: DateTimeValue, endDateTime: DateTimeValue): String {
        val daysDiff = DAYS.between(startDateTime, endDateTime).toInt()
        val plural =
            stringResourceProvider.getQuantityString(ConnectionCardItem.DAYS_SINGULAR_OR_PLURAL_LABEL, daysDiff)

        // For example, two whole days gives "(+2 <label>)", where the label is the quantity string
        // picked for 2.
        return "(+$daysDiff $plural)"
    }

    fun formatRange(
        format: DateRangeFormat,
        startDateTime: DateTimeValue,
        endDateTime: DateTimeValue
    ): String {
        // All four parts are formatted on every call, even when the chosen format shows only the
        // times.
        val startDate = dateFormatter.formatWithFormat(startDateTime, DatePattern.DATE_FULL_YEAR)
        val startTime = dateFormatter.formatWithFormat(startDateTime, DatePattern.TIME_ONLY)
        val endDate = dateFormatter.formatWithFormat(endDateTime, DatePattern.DATE_FULL_YEAR)
        val endTime = dateFormatter.formatWithFormat(endDateTime, DatePattern.TIME_ONLY)
        val arrow = stringResourceProvider.getString(ResourceIds.RANGE_SEPARATOR)
        return when (format) {
            // Formats that include a date put it on its own line above the times.
            DATE_OF_START_AND_TIME_OF_START_TO_TIME_OF_END -> "$startDate\n$startTime $arrow $endTime"
            TIME_OF_START_TO_TIME_OF_END -> "$startTime $arrow $endTime"
            DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END -> "$startDate\n$startTime $arrow $endDate\n$endTime"
            TIME_OF_START_TO_TIME_OF_END_WITH_DAYS_DIFF -> {
                "$startTime $arrow $endTime ${formatDayDiff(startDateTime, endDateTime)}"
            }
        }
    }
}
