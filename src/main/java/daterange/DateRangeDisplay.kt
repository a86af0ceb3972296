/*
 * Formats a date range for display in two steps: the resolver picks a layout from the two dates
 * and the mode, and the formatter then renders that layout into text. The mode defaults to
 * DATE_AND_TIME.
 */
package daterange

import org.threeten.bp.ZonedDateTime as DateTimeValue

class DateRangeDisplay(
    private val startEndDateFormatter: DateRangeFormatter,
    private val formatResolver: DateRangeFormatResolver
) {

    fun formatRange(
        startDateTime: DateTimeValue,
        endDateTime: DateTimeValue,
        formatMode: DateFormatMode = DateFormatMode.DATE_AND_TIME
    ): String {
        val format = formatResolver.resolve(startDateTime, endDateTime, formatMode)
        return startEndDateFormatter.formatRange(format, startDateTime, endDateTime)
    }
}
