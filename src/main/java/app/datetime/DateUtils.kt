package app.datetime

import android.content.Context
import android.text.format.DateUtils as AndroidDateUtils
import org.threeten.bp.ZonedDateTime

/**
 * Date texts for the screens.
 */
object DateUtils {

    /**
     * How long ago (or in how long) [date] is from now, e.g. "5 minutes ago".
     */
    fun formatRelativeTime(date: ZonedDateTime, context: Context): String =
        AndroidDateUtils.getRelativeTimeSpanString(date.toInstant().toEpochMilli()).toString()
}
