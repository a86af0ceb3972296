package app.datetime

import android.content.Context
import android.text.format.DateUtils as AndroidDateUtils
import app.errors.ResourceIds
import org.threeten.bp.Duration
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

    /**
     * A duration in whole minutes, e.g. "45 min".
     */
    fun durationToString(duration: Duration, context: Context): String =
        context.getString(ResourceIds.duration_minutes, duration.toMinutes().toString())
}
