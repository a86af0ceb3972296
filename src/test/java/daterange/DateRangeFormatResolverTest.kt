/*
 * Tests how DateRangeFormatResolver.resolve picks a DateRangeFormat from a start, an end and a
 * DateFormatMode. The at helper builds every time in UTC on the hour. The cases cover a range
 * within one day, one that crosses midnight in under a day, one of two whole days, and one across
 * the end of a year.
 */
package daterange

import daterange.DateFormatMode.DATE_AND_TIME
import daterange.DateFormatMode.FORCE_FULL_YEAR
import daterange.DateFormatMode.TIME
import daterange.DateRangeFormat.DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END
import daterange.DateRangeFormat.DATE_OF_START_AND_TIME_OF_START_TO_TIME_OF_END
import daterange.DateRangeFormat.TIME_OF_START_TO_TIME_OF_END
import daterange.DateRangeFormat.TIME_OF_START_TO_TIME_OF_END_WITH_DAYS_DIFF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class DateRangeFormatResolverTest {

    private val resolver = DateRangeFormatResolver()

    /**
     * A fixed UTC offset keeps the results independent of the machine's time zone and daylight
     * saving.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int) =
        ZonedDateTime.of(year, month, day, hour, 0, 0, 0, ZoneOffset.UTC)

    @Test
    fun `a range within a day shows the date once, or the times only`() {
        val start = at(2026, 5, 4, 9)
        val end = at(2026, 5, 4, 17)
        assertEquals(DATE_OF_START_AND_TIME_OF_START_TO_TIME_OF_END, resolver.resolve(start, end, DATE_AND_TIME))
        assertEquals(TIME_OF_START_TO_TIME_OF_END, resolver.resolve(start, end, TIME))
        // FORCE_FULL_YEAR gives both full dates and times, even for a range inside one day.
        assertEquals(DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END, resolver.resolve(start, end, FORCE_FULL_YEAR))
    }

    @Test
    fun `only whole elapsed days make a range multi-day`() {
        // 23:00 to 08:00 crosses midnight but spans under a day
        assertEquals(TIME_OF_START_TO_TIME_OF_END, resolver.resolve(at(2026, 5, 4, 23), at(2026, 5, 5, 8), TIME))
        // 09:00 on the 4th to 09:00 on the 6th is two whole days, so TIME mode adds the day
        // difference instead of showing the times alone.
        assertEquals(
            TIME_OF_START_TO_TIME_OF_END_WITH_DAYS_DIFF,
            resolver.resolve(at(2026, 5, 4, 9), at(2026, 5, 6, 9), TIME)
        )
        assertEquals(
            DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END,
            resolver.resolve(at(2026, 5, 4, 9), at(2026, 5, 6, 9), DATE_AND_TIME)
        )
    }

    @Test
    fun `a range across a year boundary always shows both full dates`() {
        // These times are only four hours apart, yet both full dates are chosen because the years
        // differ, even in TIME mode.
        assertEquals(
            DATE_AND_TIME_OF_START_TO_DATE_AND_TIME_OF_END,
            resolver.resolve(at(2026, 12, 31, 22), at(2027, 1, 1, 2), TIME)
        )
    }
}
