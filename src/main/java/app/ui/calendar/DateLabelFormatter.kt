/*
 * Formats a java.time date as a full-year label with localized digits, converting it to the
 * threeten type through its epoch day first.
 */
package app.ui.calendar

import android.content.Context
import app.dateformat.DateFormatter
import app.dateformat.DatePattern
import app.datetime.localizeNumbers
import java.time.LocalDate
import org.threeten.bp.LocalDate.ofEpochDay

class DateLabelFormatter(private val context: Context, private val dateFormatter: DateFormatter) {

    fun formatDate(date: LocalDate): String {
        return dateFormatter.formatWithFormat(ofEpochDay(date.toEpochDay()), DatePattern.DATE_FULL_YEAR)
                .localizeNumbers(context)
    }
}
