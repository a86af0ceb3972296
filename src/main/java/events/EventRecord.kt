/*
 * Stored event body with id defaulting to 0 and creation-time epoch milliseconds.
 */
package events

import org.threeten.bp.ZonedDateTime

class EventRecord(
    val id: Long = 0L,
    val eventBody: String,
    val timestamp: Long = ZonedDateTime.now().toInstant().toEpochMilli(),
)
