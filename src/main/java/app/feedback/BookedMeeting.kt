/*
 * Converts GraphQL meeting fragments into the BookedMeeting model shown to the user. Every public
 * factory in the companion reads a booking fragment and maps its booking status through mapStatus.
 * Each returns null when that status is UNKNOWN__ or the booking fragment it needs is absent. User
 * bookings fill user from the person the meeting is with and leave exhibitor null. Exhibitor
 * bookings fill exhibitor and take user from the assigned person or assigned user. Start and end
 * strings are parsed with parseOffsetDateTime, and place text comes from one shared
 * MeetingPlaceFormatter.
 */
package app.feedback

import api.graphql.parseOffsetDateTime
import app.contacts2.Person
import app.datetime.toEventPersonItem
import app.datetime.toUserItem
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingBooked
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingBooking
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.fragment.UserMeeting
import com.dravono.apps.android.coreapi.fragment.UserMeetingBooked
import com.dravono.apps.android.coreapi.fragment.UserMeetingBooking
import com.dravono.apps.android.coreapi.type.Core_MeetingBookingStatus
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.ui.base.Identifiable
import daterange.MeetingPlaceFormatter
import exhibitor.Exhibitor
import org.threeten.bp.ZonedDateTime

/**
 * Identifiable through id, which each factory copies from the meeting rather than the booking.
 * isLoading is the only field with a default, so the factories leave it false and a caller can
 * change it with copy.
 */
data class BookedMeeting(
    override val id: String,
    val beginsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val event: Event?,
    val place: String?,
    val user: Person?,
    val exhibitor: Exhibitor?,
    val status: MeetingStatus,
    val isLoading: Boolean = false,
    val isVirtual: Boolean,
) : Identifiable {

    companion object {
        /**
         * One formatter instance is reused by every factory call, since it lives in the companion.
         */
        private val placeFormatter = MeetingPlaceFormatter()
        /**
         * Maps the three known booking states one to one, and UNKNOWN__ becomes null. Each caller
         * treats that null as a meeting it cannot show, so the factory returns null too.
         */
        private fun mapStatus(status: Core_MeetingBookingStatus) = when(status) {
            Core_MeetingBookingStatus.CONFIRMED -> MeetingStatus.CONFIRMED
            Core_MeetingBookingStatus.PENDING_SENT -> MeetingStatus.SENT
            Core_MeetingBookingStatus.PENDING_RECEIVED -> MeetingStatus.RECEIVED
            Core_MeetingBookingStatus.UNKNOWN__ -> null
        }

        /**
         * Prefers the user booking fragment and falls back to the exhibitor one. For example, a
         * host meeting that carries both fragments, with the user status UNKNOWN__, still yields
         * an exhibitor-based meeting if the exhibitor status is CONFIRMED. With neither fragment
         * present, the result is null.
         */
        fun fromHostMeeting(hostMeeting: HostMeeting): BookedMeeting? {
            hostMeeting.booking?.fragments?.userMeetingBooking?.let { booking ->
                // An unknown user booking status falls back to the exhibitor booking
                val bookedMeeting = fromUserMeetingBooking(hostMeeting, booking)
                if (bookedMeeting != null) { return bookedMeeting }
            }
            // Reached only when there is no user booking or it mapped to null. Its result is
            // returned as is, including null.
            hostMeeting.booking?.fragments?.exhibitorMeetingBooking?.let { booking ->
                return fromExhibitorMeetingBooking(hostMeeting, booking)
            }
            return null
        }

        /**
         * Times, place and person are computed before the status check, so they are built even
         * when an unknown status makes the result null. The event comes from the other person's
         * event info.
         */
        private fun fromUserMeetingBooking(
            hostMeeting: HostMeeting,
            booking: UserMeetingBooking,
        ): BookedMeeting? {
            val beginsAt = hostMeeting.starts.parseOffsetDateTime()
            val endsAt = hostMeeting.ends.parseOffsetDateTime()
            val place = placeFormatter.format(booking.place.fragments.meetingPlace)
            val person = booking.withPerson.fragments.basicEventPersonInfo.toEventPersonItem()
            // isVirtual is read straight from the meeting place, separately from the formatted
            // place text.
            val location = booking.place.fragments.meetingPlace.isVirtual
            val status = mapStatus(booking.status)
            return status?.let {
                val eventBasicInfo = booking.withPerson.fragments.basicEventPersonInfo.event.fragments.eventBasicInfo
                BookedMeeting(
                    id = hostMeeting.id,
                    beginsAt = beginsAt,
                    endsAt = endsAt,
                    event = Event.fromEventBasicInfo(eventBasicInfo),
                    place = place,
                    user = person,
                    exhibitor = null,
                    status = it,
                    isVirtual = location,
                )
            }
        }

        /**
         * Builds the Exhibitor inline from the basic exhibitor info instead of using
         * Exhibitor.fromBasicInfo. isBookmarked falls back to false when absent, and groupBy keeps
         * only its name, or null.
         */
        private fun fromExhibitorMeetingBooking(
            hostMeeting: HostMeeting,
            booking: ExhibitorMeetingBooking
        ): BookedMeeting? {
            val beginsAt = hostMeeting.starts.parseOffsetDateTime()
            val endsAt = hostMeeting.ends.parseOffsetDateTime()
            val place = placeFormatter.format(booking.place.fragments.meetingPlace)
            // The assigned event person wins over the assigned user. When both are absent, user
            // stays null while exhibitor is still set.
            val user = booking.assignedPerson?.fragments?.basicEventPersonInfo
                ?.toEventPersonItem() ?: booking.assignedUser?.fragments?.basicUserInfo?.toUserItem()
            val location = booking.place.fragments.meetingPlace.isVirtual
            val status = mapStatus(booking.status)
            return status?.let {
                BookedMeeting(
                    id = hostMeeting.id,
                    beginsAt = beginsAt,
                    endsAt = endsAt,
                    event = booking.exhibitor.fragments.basicExhibitorInfo.event.fragments.eventBasicInfo.let {
                        Event.fromEventBasicInfo(it)
                    },
                    place = place,
                    user = user,
                    exhibitor = Exhibitor(
                        id = booking.exhibitor.fragments.basicExhibitorInfo.id,
                        name = booking.exhibitor.fragments.basicExhibitorInfo.name,
                        eventId = booking.exhibitor.fragments.basicExhibitorInfo.event.fragments.eventBasicInfo.id,
                        description = booking.exhibitor.fragments.basicExhibitorInfo.description,
                        booth = booking.exhibitor.fragments.basicExhibitorInfo.booth,
                        image = booking.exhibitor.fragments.basicExhibitorInfo.logoUrl,
                        isBookmarked = booking.exhibitor.fragments.basicExhibitorInfo.isBookmarked ?: false,
                        group = booking.exhibitor.fragments.basicExhibitorInfo.type,
                        groupBy = booking.exhibitor.fragments.basicExhibitorInfo.groupBy?.name,
                    ),
                    status = it,
                    isVirtual = location,
                )
            }
        }

        /**
         * The return inside let leaves the function with the built meeting. If there is no user
         * booking or its status is unknown, control falls out of let and reaches the final null.
         * The times are parsed before the booking is checked.
         */
        fun fromUserMeeting(meetingQl: UserMeeting): BookedMeeting? {
            val beginsAt = meetingQl.starts.parseOffsetDateTime()
            val endsAt = meetingQl.ends.parseOffsetDateTime()
            meetingQl.booking?.fragments?.userMeetingBooking?.let { booking ->
                val status = mapStatus(booking.status)

                status?.let {
                    val place = placeFormatter.format(booking.place.fragments.meetingPlace)
                    val person = booking.withPerson.fragments.basicEventPersonInfo.toEventPersonItem()
                    val eventBasicInfo = booking.withPerson.fragments.basicEventPersonInfo.event.fragments.eventBasicInfo
                    val location = booking.place.fragments.meetingPlace.isVirtual
                    return BookedMeeting(
                        id = meetingQl.id,
                        beginsAt = beginsAt,
                        endsAt = endsAt,
                        event = Event.fromEventBasicInfo(eventBasicInfo),
                        place = place,
                        user = person,
                        exhibitor = null,
                        status = it,
                        isVirtual = location,
                    )
                }
            }
            return null
        }

        /**
         * The booking is not optional on this fragment, so the only null result comes from an
         * unknown status. The start and end strings are parsed only after the status is known.
         */
        fun fromUserMeetingBooked(meetingQl: UserMeetingBooked): BookedMeeting? {

            val status = mapStatus(meetingQl.booking.fragments.userMeetingBooking.status)

            status?.let {
                val place =
                    placeFormatter.format(meetingQl.booking.fragments.userMeetingBooking.place.fragments.meetingPlace)
                val person =
                    meetingQl.booking.fragments.userMeetingBooking.withPerson.fragments.basicEventPersonInfo.toEventPersonItem()
                val location = meetingQl.booking.fragments.userMeetingBooking.place.fragments.meetingPlace.isVirtual
                return BookedMeeting(
                    id = meetingQl.id,
                    beginsAt = meetingQl.starts.parseOffsetDateTime(),
                    endsAt = meetingQl.ends.parseOffsetDateTime(),
                    event = meetingQl.booking.fragments.userMeetingBooking.withPerson.fragments.basicEventPersonInfo.event.fragments.eventBasicInfo.let {
                        Event.fromEventBasicInfo(it)
                    },
                    place = place,
                    user = person,
                    exhibitor = null,
                    status = it,
                    isVirtual = location,
                )
            }
            return null
        }

        /**
         * Unlike the host path, this builds the exhibitor with Exhibitor.fromBasicInfo. The
         * exhibitor, times and place are all built before the status check.
         */
        fun fromExhibitorMeetingBooked(meeting: ExhibitorMeetingBooked): BookedMeeting? {
            val beginsAt = meeting.starts.parseOffsetDateTime()
            val endsAt = meeting.ends.parseOffsetDateTime()
            val booking = meeting.booking.fragments
            val place = placeFormatter.format(booking.exhibitorMeetingBooking.place.fragments.meetingPlace)
            val exhibitor = Exhibitor.fromBasicInfo(booking.exhibitorMeetingBooking.exhibitor.fragments.basicExhibitorInfo)
            val status = mapStatus(booking.exhibitorMeetingBooking.status)
            return status?.let {
                // Same precedence as the host path: the assigned event person first, then the
                // assigned user, otherwise null.
                val user = booking.exhibitorMeetingBooking.assignedPerson?.fragments?.basicEventPersonInfo?.toEventPersonItem() ?: booking.exhibitorMeetingBooking.assignedUser?.fragments?.basicUserInfo?.toUserItem()
                val location = booking.exhibitorMeetingBooking.place.fragments.meetingPlace.isVirtual
                BookedMeeting(
                    id = meeting.id,
                    beginsAt = beginsAt,
                    endsAt = endsAt,
                    event = booking.exhibitorMeetingBooking.exhibitor.fragments.basicExhibitorInfo.event.fragments.eventBasicInfo.let {
                        Event.fromEventBasicInfo(it)
                    },
                    place = place,
                    user = user,
                    exhibitor = exhibitor,
                    status = it,
                    isVirtual = location,
                )
            }
        }

        /**
         * Returns null when the meeting has no booking, the booking has no exhibitor fragment, or
         * its status is unknown. Otherwise the inner return leaves the function with a meeting
         * whose event comes from the exhibitor's event.
         */
        fun fromExhibitorMeeting(meetingQl: ExhibitorMeeting): BookedMeeting? {
            meetingQl.booking?.fragments?.exhibitorMeetingBooking?.let { booking ->
                val status = mapStatus(booking.status)
                return status?.let {
                    val place = placeFormatter.format(booking.place.fragments.meetingPlace)
                    val exhibitor =
                        Exhibitor.fromBasicInfo(booking.exhibitor.fragments.basicExhibitorInfo)
                    val user =
                        booking.assignedPerson?.fragments?.basicEventPersonInfo?.toEventPersonItem()
                            ?: booking.assignedUser?.fragments?.basicUserInfo?.toUserItem()
                    val location = booking.place.fragments.meetingPlace.isVirtual
                    return BookedMeeting(
                        id = meetingQl.id,
                        beginsAt = meetingQl.starts.parseOffsetDateTime(),
                        endsAt = meetingQl.ends.parseOffsetDateTime(),
                        event = booking.exhibitor.fragments.basicExhibitorInfo.event.fragments.eventBasicInfo.let {
                            Event.fromEventBasicInfo(it)
                        },
                        place = place,
                        user = user,
                        exhibitor = exhibitor,
                        status = it,
                        isVirtual = location,
                    )
                }
            }
            return null
        }
    }
}
