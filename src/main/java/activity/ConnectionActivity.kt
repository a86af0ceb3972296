/*
 * Activity entry about a person; user is non-null here, so the inherited payload getter never
 * fails.
 */
package activity

import app.contacts2.Person
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class ConnectionActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val header: Int,
    override val details: Int,
    override val user: Person
) : ActivityItem, SessionPayloadActivity {
    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
