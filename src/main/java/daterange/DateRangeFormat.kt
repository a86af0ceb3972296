/*
 * The four layouts a date range can be rendered in, chosen by DateRangeFormatResolver.
 */
package daterange

enum class DateRangeFormat {
    DATE_OF_START_AND_TIME_OF_START_TO_TIME_OF_END,
    TIME_OF_START_TO_TIME_OF_END,
    DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END,
    TIME_OF_START_TO_TIME_OF_END_WITH_DAYS_DIFF
}
