/*
 * Room type converters that store enums by name, string and tab-type lists as Gson JSON, and zoned
 * date-times as ISO strings, then read them back. Every function passes null through as null. The
 * ContactType, ContactStatus and ScanError parsers return null for a name that matches no
 * constant, rather than throwing. The JSON and timestamp parsers have no such guard, so malformed
 * input fails at parse time.
 */
package app.converter

import androidx.room.TypeConverter
import app.contact.db.ContactStatus
import app.contact.db.ContactType
import app.scan.ScanError
import org.threeten.bp.ZonedDateTime as DateTimeValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import org.threeten.bp.format.DateTimeFormatter

/**
 * Converts model values to and from the strings they are stored as.
 */
object TypeConverters {

    /**
     * Shared by formatTimestamp and parseTimestamp, so a stored value keeps both its offset and
     * its zone id.
     */
    private val formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
    /**
     * One Gson instance serves every JSON converter.
     */
    private val gson = Gson()

    @JvmStatic
    @TypeConverter
    fun contactTypeToString(value: ContactType?): String? = value?.name

    @JvmStatic
    @TypeConverter
    fun visitTabTypesToJson(list: List<MyVisitTabType>?): String? = list?.let { gson.toJson(it) }

    @JvmStatic
    @TypeConverter
    fun eventTypeToString(type: EventType?): String? = type?.name

    @JvmStatic
    @TypeConverter
    fun contactStatusToString(value: ContactStatus?): String? = value?.name

    @JvmStatic
    @TypeConverter
    fun scanErrorToString(value: ScanError?): String? = value?.name

    @JvmStatic
    @TypeConverter
    fun stringListToJson(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @JvmStatic
    @TypeConverter
    fun formatTimestamp(value: DateTimeValue?): String? = value?.format(formatter)

    @JvmStatic
    @TypeConverter
    fun parseContactType(s: String?): ContactType? = s?.let { runCatching { ContactType.valueOf(it) }.getOrNull() }

    @JvmStatic
    @TypeConverter
    fun parseVisitTabTypes(s: String?): List<MyVisitTabType>? = s?.let {
        // The anonymous TypeToken keeps the generic element type, which Gson would otherwise lose
        // to erasure.
        gson.fromJson<List<MyVisitTabType>>(it, object : TypeToken<List<MyVisitTabType>>() {}.type)
    }

    // Unknown names fall back to the first event type; null stays null.
    @JvmStatic
    @TypeConverter
    fun parseEventType(s: String?): EventType? = s?.let { runCatching { EventType.valueOf(it) }.getOrDefault(EventType.values().first()) }

    @JvmStatic
    @TypeConverter
    fun parseContactStatus(s: String?): ContactStatus? = s?.let { runCatching { ContactStatus.valueOf(it) }.getOrNull() }

    @JvmStatic
    @TypeConverter
    fun parseScanError(s: String?): ScanError? = s?.let { runCatching { ScanError.valueOf(it) }.getOrNull() }


    @JvmStatic
    @TypeConverter
    fun parseStringList(s: String?): List<String>? = s?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

    @JvmStatic
    @TypeConverter
    fun parseTimestamp(s: String?): DateTimeValue? = s?.let { formatter.parse(it) { temporal -> DateTimeValue.from(temporal) } }
}
