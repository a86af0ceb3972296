/*
 * Meeting activity linking an optional person, event and exhibitor, a virtual flag and an optional
 * reply state.
 */
package activity

import app.contacts2.Person
import app.requests.MeetingInfo
import com.dravono.apps.core.data.db.room.model.event.Event
import org.threeten.bp.ZonedDateTime as DateTimeValue
import exhibitor.Exhibitor

data class MeetingActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val header: Int,
    override val details: Int,
    override val user: Person?,
    val meetingInfo: MeetingInfo,
    override val event: Event?,
    val exhibitorInfo: Exhibitor?,
    val isVirtual: Boolean,
    val replyAction: ReplyAction?
) : ActivityItem, SessionPayloadActivity, EventHolder {
    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
