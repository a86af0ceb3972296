/*
 * Turns ZonedDateTime and Date values into epoch milliseconds and formats each with Android's
 * getRelativeTimeSpanString.
 */
package app.datetime

import android.content.Context
import android.text.format.DateUtils as AndroidDateUtils
import org.threeten.bp.ZonedDateTime
import java.util.Date

/**
 * [DateUtils.formatRelativeTime] as the list rows call it (also imported as extensions.).
 */
fun formatRelativeTime(date: ZonedDateTime, context: Context): String = DateUtils.formatRelativeTime(date, context)

/**
 * Both ZonedDateTime functions compile to static (ZonedDateTime, Context) methods, so this JVM
 * name keeps them apart.
 */
@JvmName("formatRelativeTimeOf")
fun ZonedDateTime.formatRelativeTime(context: Context): String = DateUtils.formatRelativeTime(this, context)

fun Date.formatRelativeTime(context: Context): String =
    AndroidDateUtils.getRelativeTimeSpanString(time).toString()
