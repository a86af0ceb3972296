/*
 * The caller's requested display mode, which DateRangeFormatResolver maps to a concrete layout.
 */
package daterange

enum class DateFormatMode { FORCE_FULL_YEAR, DATE_AND_TIME, TIME }
