package app.datetime

import android.content.Context
import android.text.format.DateUtils as AndroidDateUtils
import com.dravono.apps.android.ecomondo.R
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
     * A duration in hours and minutes, e.g. "1 h 30 min", or in minutes under an hour.
     */
    fun durationToString(duration: Duration, context: Context): String {
        val hours = duration.toHours()
        val minutes = duration.toMinutes() % 60
        return if (hours > 0) context.getString(R.string.duration_hours_minutes, hours, minutes)
        else context.getString(R.string.duration_minutes, minutes)
    }
}
