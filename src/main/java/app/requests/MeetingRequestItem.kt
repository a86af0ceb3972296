/*
 * Builds a meeting request item from a fetched meeting request, pairing the sender with a
 * MeetingInfo summary and the Event the meeting belongs to. fromRequest resolves the person, joins
 * the place group and name, and parses the begin and end times. It uses a cached Event when there
 * is one and otherwise one built from the request's basic event info. As with the other request
 * items, state changes produce copies through copyWithState.
 */
package app.requests

import activity.EventHolder
import app.contacts2.Person
import app.datetime.toEventPersonItem
import app.datetime.toUserItem
import api.graphql.parseOffsetDateTime
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.db.room.model.event.Event
import daterange.MeetingPlaceFormatter
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class MeetingRequestItem(
    override val id: String,
    override val user: Person,
    override val message: String?,
    override val seen: Boolean,
    override val sentAt: DateTimeValue,
    override val state: RequestState,
    val meetingInfo: MeetingInfo,
    override val event: Event
) : Request(), EventHolder {

    /**
     * Returns a copy with the new seen and state values; meetingInfo and event carry over
     * unchanged.
     */
    override fun copyWithState(state: RequestState, seen: Boolean): Request {
        return this.copy(seen = seen, state = state)
    }

    override fun toString(): String {
        return "MeetingRequest(id=$id, user=$user, message=$message, seen=$seen, sentAt=$sentAt, state=$state, " +
            "meetingInfo=$meetingInfo, event=$event)"
    }

    companion object MeetingRequestFactory {
        fun fromRequest(request: MeetingRequest, eventCache: EventCache): MeetingRequestItem? {
            // Falls back to the plain user info when no event person can be built
            val user = request.eventPerson?.fragments?.basicEventPersonInfo?.toEventPersonItem()
                ?: request.user.fragments.basicUserInfo?.toUserItem()
                ?: return null

            val meetingLocation = MeetingPlaceFormatter().joinGroupAndName(
                request.meeting.place.group,
                request.meeting.place.name
            )

            // This is built first because its id and title fill MeetingInfo, and its id is also
            // the cache lookup key.
            val eventBasic = Event.fromEventBasicInfo(request.meeting.event.fragments.eventBasicInfo)

            // meetingUrl is not passed here, so it stays null.
            val preBuiltMeetingInfo = MeetingInfo(
                id = request.meeting.id,
                location = meetingLocation,
                beginsAt = request.meeting.beginsAt.parseOffsetDateTime(),
                endsAt = request.meeting.endsAt.parseOffsetDateTime(),
                eventId = eventBasic.id,
                eventName = eventBasic.title,
                exhibitorName = request.meeting.exhibitor?.name
            )

            // A cached Event wins; on a cache miss the item falls back to the basic event from the
            // request, so event is never null.
            val event = eventCache.getEvent(eventBasic.id) ?: eventBasic

            return MeetingRequestItem(
                id = request.id,
                user = user,
                message = request.message,
                seen = request.seen,
                sentAt = request.date.parseOffsetDateTime(),
                state = RequestState.IDLE,
                meetingInfo = preBuiltMeetingInfo,
                event = event
            )
        }
    }
}
