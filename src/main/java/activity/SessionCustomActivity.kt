/*
 * Immutable activity with a free-text title and message, tied to a session through SessionInfo.
 */
package activity

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class SessionCustomActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val title: String,
    override val message: String,
    override val sessionInfo: SessionInfo
) : TitledActivity, EventLinkedActivity {

    /**
     * Builds a new instance in which only seen differs.
     */
    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
