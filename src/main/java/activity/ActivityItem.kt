/*
 * Contract for activity entries; all shown implementations answer withSeen with a data-class copy.
 */
package activity

import org.threeten.bp.ZonedDateTime as DateTimeValue

interface ActivityItem {
    val id: String
    val sentAt: DateTimeValue
    val seen: Boolean
    val header: Int
    val details: Int

    fun withSeen(seen: Boolean): ActivityItem
}
