/*
 * Immutable activity linked to a session, using Int header and details values rather than a text
 * title and message.
 */
package activity

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class SessionReminderActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val header: Int,
    override val details: Int,
    override val sessionInfo: SessionInfo
) : ActivityItem, EventLinkedActivity {

    /**
     * Copies the instance with only seen replaced.
     */
    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
