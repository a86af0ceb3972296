/*
 * Roundtable settings for a meeting; the time window and background image may be absent.
 */
package meeting

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class RoundtableData(
    val startDateTime: DateTimeValue?,
    val endDateTime: DateTimeValue?,
    val canJoin: Boolean,
    val audioOnly: Boolean,
    val canModerate: Boolean,
    val moderatedStage: Boolean,
    val backgroundImageUrl: String?
)
