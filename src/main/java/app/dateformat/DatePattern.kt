/*
 * Named date skeletons. LocalizedDateFormats replaces T with a 12- or 24-hour time before it
 * localizes the pattern.
 */
package app.dateformat

enum class DatePattern(val pattern: String) {
    TIME_ONLY("T"),
    MONTH_ONLY("MMMM"),
    MONTH_YEAR("MMMM yyyy"),
    DATETIME_FULL("EEEE dd MMMM T"),
    DATETIME_SHORT("EEE, MMM dd T"),
    DATETIME_SHORT_YEAR("EEE, MMM dd, yyyy T"),
    DATE_FULL("EEEE dd MMMM"),
    DATE_SHORT("EEE, MMM dd"),
    DATE_SHORT_YEAR("EEE, MMM dd, yyyy"),
    DATE_FULL_YEAR("EEEE, MMMM dd, yyyy"),
    MONTH_SHORT_AND_YEAR("MMM uuuu")
}
