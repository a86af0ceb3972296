package app.dateformat

import android.content.Context
import app.datetime.DateUtils
import app.datetime.localizeNumbers
import app.errors.ResourceIds
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.ZonedDateTime
import util.ProtoDefaults
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class DateFormatter(private val dateProvider: ProtoDefaults, private val context: Context) {

    /**
     * Weak references let unused formatters be collected; a cleared entry is simply rebuilt on the
     * next call.
     */
    private val cache: MutableMap<String, WeakReference<DateTimeFormatter>> = ConcurrentHashMap()
    private val monthDayPattern = "MMMM dd"
    private val monthDayYearPattern = "MMMM dd, yyyy"

    /** 
     * Formats the given date with the given pattern
     * */
    fun formatWithPattern(time: TemporalAccessor, pattern: String): String = formatterForPattern(pattern).format(time)!!

    /** 
     * Formats the given date with the pattern of the given format
     * */
    fun formatWithFormat(time: TemporalAccessor, format: DatePattern): String = formatterForFormat(format).format(time)!!

    /** 
     * Formats the given date 
     * */
    fun formatTime(time: ZonedDateTime): String = DateUtils.formatRelativeTime(time, context)

    /** 
     * Formats the given date range, e.g. March 08 - 10 or December 08, 2016 - February 10, 2017.
     * The year is shown when the range does not start in the current year or spans several years.
     * */
    fun formatRange(start: ZonedDateTime, end: ZonedDateTime): String {
        // The year is shown whenever the start is outside the current calendar year.
        val pattern = if (start.year != Calendar.getInstance()[Calendar.YEAR]) {
            monthDayYearPattern
        } else {
            monthDayPattern
        }

        // Same day: a single date is shown.
        return if (start.year == end.year && start.monthValue == end.monthValue && start.dayOfMonth == end.dayOfMonth) {
            formatWithPattern(start, pattern).localizeNumbers(context)
        } else if (start.year == end.year && start.monthValue == end.monthValue && start.dayOfMonth != end.dayOfMonth) {
            val startMonthName = formatWithPattern(start, pattern)
            // Replaces the first two-digit day, e.g. "March 08" becomes "March 8-10"; this branch
            // skips number localization.
            val nameNumberPattern = Pattern.compile("[0-9][0-9]").matcher(startMonthName)
            nameNumberPattern.replaceFirst("${start.dayOfMonth}-${end.dayOfMonth}")
        } else if (start.year == end.year && start.monthValue != end.monthValue) {
            // Same year, different months: the start omits the year, e.g. "March 08 - April 10".
            val startMonthName = "${formatWithPattern(start, monthDayPattern)} - ${formatWithPattern(end, pattern)}"
            startMonthName.localizeNumbers(context)
        } else {
            val startMonthName = "${formatWithPattern(start,monthDayYearPattern)} - ${formatWithPattern(end,monthDayYearPattern)}"
            startMonthName.localizeNumbers(context)
        }
    }

    fun getDateProvider(): ProtoDefaults {
        return dateProvider
    }

    fun formatterForFormat(format: DatePattern): DateTimeFormatter =
        formatterForPattern(format.pattern)

    fun formatterForPattern(pattern: String): DateTimeFormatter {
        // A missing entry or a cleared weak reference both yield null and trigger a rebuild.
        val cached = cache[pattern]?.get()

        val result: DateTimeFormatter = cached
            ?: LocalizedDateFormats.getBestFormatter(context, pattern)!!
        if (cached == null) {
            cache[pattern] = WeakReference(result)
        }
        return result
    }

    /** 
     * @return Formatted date in next example: if time == now (today) -> TODAY.  
     * If time was yesterday -> YESTERDAY.  
     * If time is some day within the last week -> THE DAY NAME (Monday, Tuesday, ...)  
     * Otherwise, well formatted date taking into consideration the current year. Eg. MAR 22 (current year)  
     * Or with the previous year, Eg. DEC 19, 2016 (previous year)
     * */
    fun formatRelativeDay(time: ZonedDateTime): String {
        val now = dateProvider.defaultInstanceT()
        // Same local date counts as today regardless of time of day.
        return if (now.toLocalDate() == time.toLocalDate()) {
            context.getString(ResourceIds.common_today)
        } else {
            // Counts calendar days between the local dates, regardless of time of day.
            val days = org.threeten.bp.temporal.ChronoUnit.DAYS.between(now.toLocalDate(), time.toLocalDate())
            when {
                days == -1L -> context.getString(ResourceIds.common_yesterday)
                // Day names cover up to six days back; -1 is caught as yesterday first.
                days in -6..-1 -> formatWithPattern(time, "EEEE")
                now.year == time.year -> formatWithFormat(time, DatePattern.DATE_SHORT)
                else -> formatWithFormat(time, DatePattern.DATE_SHORT_YEAR)
            }
        }
    }

    /** 
     * @return Formatted date. This formatter will build the date in the following format:  
     * Date (today, yesterday, day name, month day, month day year) + middle dot (·) + time
     * */
    fun formatRelativeDateTime(date: ZonedDateTime): String {
        return "${formatRelativeDay(date)} · ${formatWithFormat(date,DatePattern.TIME_ONLY)}"
    }

}
