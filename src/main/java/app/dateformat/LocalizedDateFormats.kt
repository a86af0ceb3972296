package app.dateformat

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds locale-aware date patterns and formatters.
 * */
object LocalizedDateFormats {
    
    fun getBestFormatter(context: Context, skeleton: String): DateTimeFormatter {
        val skeletonWithCustomTimeFormat = getBestPattern(context, skeleton)
        return DateTimeFormatter.ofPattern(skeletonWithCustomTimeFormat)
    }
    
    /**
     * Gets best pattern for reference [skeleton]
     * Also this method will handle 24 hour format. Use 'T' for structure and pattern will be localized
     * */
    fun getBestPattern(context: Context, skeleton: String): String {
        // Every "T" becomes k:mm or K:mm depending on the device 24-hour setting, then the whole
        // skeleton is reordered for the default locale.
        val skeletonWithCustomTimeFormat = skeleton.replace("T", if (DateFormat.is24HourFormat(context)) "k:mm" else "K:mm")
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), skeletonWithCustomTimeFormat)
    }

    /**
     * The cast assumes the platform returns a SimpleDateFormat.
     */
    fun getTimeFormat(context: Context) = DateFormat.getTimeFormat(context) as SimpleDateFormat

}
