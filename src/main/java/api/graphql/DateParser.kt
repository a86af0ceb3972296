/*
 * Parses ISO-8601 date-time text carrying an offset or zone into a ZonedDateTime.
 */
package api.graphql

import org.threeten.bp.ZonedDateTime

class DateParser {

    fun parseDateTime(dateAndTimeAsIsoString: String): ZonedDateTime {
        return ZonedDateTime.parse(dateAndTimeAsIsoString)
    }
}
