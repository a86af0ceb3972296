/*
 * Converts activity records from the core API into the app's ActivityItem notification models.
 * toNotification is the only public entry point. It finds which activity fragment is filled in,
 * parses the activity date, and passes the id, date and seen flag to one private mapper for that
 * kind. Each mapper picks header and details string resources from the kind enum and builds the
 * user, event, meeting, session or exhibitor details. On an UNKNOWN__ kind or a missing user, a
 * mapper logs through logError and returns null. Events come from the injected cache when present,
 * and meeting places are turned into text by the injected formatter.
 */
package com.dravono.apps.android.ui.notification

import activity.ActivityItem
import activity.ConnectionActivity as ConnectionActivity2
import activity.EventActivity
import activity.EventLinkedActivity
import activity.ExhibitorActivity
import activity.ExhibitorInfo
import activity.MeetingActivity as MeetingActivity2
import activity.ReplyAction
import activity.SessionCustomActivity
import activity.SessionInfo
import activity.SessionRateActivity
import activity.SessionReminderActivity
import activity.SimpleCustomActivity
import activity.TitledActivity
import activity.UrlActivity
import api.graphql.parseOffsetDateTime

import app.datetime.toEventPersonItem
import app.datetime.toUserItem
import exhibitor.Exhibitor
import app.requests.MeetingInfo
import com.dravono.apps.android.coreapi.fragment.Activity
import com.dravono.apps.android.coreapi.fragment.ConnectionActivity
import com.dravono.apps.android.coreapi.fragment.CustomActivity
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingAssignedActivity
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingUnassignedActivity
import com.dravono.apps.android.coreapi.fragment.MeetingActivity
import com.dravono.apps.android.coreapi.fragment.ScannedConnectionActivity
import com.dravono.apps.android.coreapi.fragment.SessionActivity
import com.dravono.apps.android.coreapi.type.Core_ConnectionRequestActivityKind
import com.dravono.apps.android.coreapi.type.Core_ConnectionScanActivityKind
import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingAssignedActivityKind
import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingUnassignedActivityKind
import com.dravono.apps.android.coreapi.type.Core_MeetingActivityKind
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import com.dravono.apps.android.coreapi.type.Core_PlanningActivityKind
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.EventCache as EventsMemoryCache
import com.dravono.apps.core.data.db.room.model.event.Event
import daterange.MeetingPlaceFormatter
import util.AppLogger
import org.threeten.bp.ZonedDateTime as DateTimeValue
import logging.Logger

/**
 * Holds no state of its own besides its two collaborators. The event cache is read only through
 * resolveEvent. The place formatter serves both meeting paths: format for exhibitor meetings and
 * joinGroupAndName for plain meetings.
 */
class ActivityNotificationMapper(
    private val eventsMemoryCache: EventsMemoryCache,
    private val placeTextGenerator: MeetingPlaceFormatter
) {

    /**
     * Gives back the cached Event for this id when the cache has one, and otherwise an Event built
     * from the basic info. Event.fromEventBasicInfo runs on every call, before the cache lookup,
     * so its work and any failure happen even when the cache hits. A cache hit means cached fields
     * such as the title win over the ones in the fragment.
     */
    private fun EventBasicInfo.resolveEvent(): Event {
        val parsedEvent = Event.fromEventBasicInfo(this)
        return eventsMemoryCache.getEvent(this.id) ?: parsedEvent
    }

    /**
     * Builds a connection notification from a connection request. It returns null when no user can
     * be found or the kind is UNKNOWN__. Every kind gets its own details string, but only declined
     * requests get a separate header.
     */
    private fun mapConnection(
        id: String,
        sentAt: DateTimeValue,
        seen: Boolean,
        activity: ConnectionActivity
    ): ConnectionActivity2? {
        // The request interface may be null, hence the safe calls on the receiver. The
        // event-person profile is preferred, and the plain user profile is the fallback. If both
        // are absent, or the interface itself is null, user ends up null.
        val user = with(activity.request.fragments.requestInterface) {
            this?.eventPerson?.fragments?.basicEventPersonInfo?.toEventPersonItem()
                ?: this?.user?.fragments?.basicUserInfo?.toUserItem()
        }

        if (user == null) {
            logError("Given activity doesn't contain user, ignoring. Activity: $activity")
            return null
        }

        // The two accepted kinds share the new-contact header. Inside a when branch, return
        // null.also { ... } logs the problem and then leaves the whole function with null, so
        // nothing after this point runs for UNKNOWN__.
        val title = when (activity.connectionKind) {
            Core_ConnectionRequestActivityKind.CONNECTION_SENT_ACCEPTED,
            Core_ConnectionRequestActivityKind.CONNECTION_RECEIVED_ACCEPTED -> R.string.notif_title_new_contact
            Core_ConnectionRequestActivityKind.CONNECTION_RECEIVED_DECLINED -> R.string.activity_request_declined
            Core_ConnectionRequestActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown Kind for connection activity, ignoring. Activity: $activity")
            }
        }

        // This is an exhaustive when over the enum, used as an expression with no else branch.
        // Adding a constant to Core_ConnectionRequestActivityKind therefore stops compilation
        // until a branch is added here and in the title mapping above.
        val details = when (activity.connectionKind) {
            Core_ConnectionRequestActivityKind.CONNECTION_SENT_ACCEPTED -> R.string.activity_connection_detail_sent_accepted
            Core_ConnectionRequestActivityKind.CONNECTION_RECEIVED_ACCEPTED -> R.string.activity_connection_detail_received_accepted
            Core_ConnectionRequestActivityKind.CONNECTION_RECEIVED_DECLINED -> R.string.activity_connection_detail_received_rejected
            Core_ConnectionRequestActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown Kind for connection activity, ignoring. Activity: $activity")
            }
        }

        return ConnectionActivity2(
            id = id,
            sentAt = sentAt,
            seen = seen,
            header = title,
            details = details,
            user = user
        )
    }

    /**
     * Like mapConnection, but for a badge or profile scan. The user comes from scan.eventPerson
     * first and then from scan.user's basic info. The header is always the new-contact string, and
     * only the details differ between a sent and a received scan.
     */
    private fun mapScannedConnection(
        id: String,
        sentAt: DateTimeValue,
        seen: Boolean,
        activity: ScannedConnectionActivity
    ): ConnectionActivity2? {
        val user =
            activity.scan.eventPerson?.fragments?.basicEventPersonInfo?.toEventPersonItem()
                ?: activity.scan.user.fragments.basicUserInfo?.toUserItem()

        if (user == null) {
            logError("Given activity doesn't contain user, ignoring. Activity: $activity")
            return null
        }

        val details = when (activity.kind) {
            Core_ConnectionScanActivityKind.SCAN_SENT -> R.string.activity_connection_detail_sent_scan
            Core_ConnectionScanActivityKind.SCAN_RECEIVED -> R.string.activity_connection_detail_received_scan
            Core_ConnectionScanActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown Kind for scan connection activity, ignoring. Activity: $activity")
            }
        }

        return ConnectionActivity2(
            id = id,
            sentAt = sentAt,
            seen = seen,
            header = R.string.notif_title_new_contact,
            details = details,
            user = user
        )
    }

    /**
     * Turns a free-form custom message into a typed activity, based on what its resource points
     * at. It checks the resource as an event, then a planning (session), then an exhibitor, then a
     * redirect URL. The first match wins. If none match, it falls back to SimpleCustomActivity, so
     * this function never actually returns null even though its type allows it.
     */
    private fun mapCustom(
        id: String,
        sentAt: DateTimeValue,
        seen: Boolean,
        activity: CustomActivity
    ): TitledActivity? {
        val title = activity.content.title
        val message = activity.content.message

        // asCore_Event is non-null only when the resource is an event. The resolved Event goes
        // through the cache, so a cached copy is used when one exists.
        var customActivity: TitledActivity? =
            activity.resource.asCore_Event
                ?.let {
                    EventActivity(
                        id = id,
                        sentAt = sentAt,
                        seen = seen,
                        title = title,
                        message = message,
                        event = it.fragments.eventBasicInfo.resolveEvent()
                    )
                }

        // Runs only if the event check gave null. The session's event is optional, so
        // sessionInfo.event stays null when the planning has no event. beginsAt is parsed from its
        // API string form.
        customActivity = customActivity ?: activity.resource.asCore_Planning?.let {
            SessionCustomActivity(
                id = id,
                sentAt = sentAt,
                seen = seen,
                title = title,
                message = message,
                sessionInfo = SessionInfo(
                    id = it.id,
                    name = it.title,
                    beginsAt = it.beginsAt.parseOffsetDateTime(),
                    event = it.event?.fragments?.eventBasicInfo?.resolveEvent()
                )
            )
        }

        // Unlike the event branch, the exhibitor keeps only the event id from _event. No Event is
        // resolved here, so the cache is not touched.
        customActivity = customActivity ?: activity.resource.asCore_Exhibitor?.let {
            ExhibitorActivity(
                id = id,
                sentAt = sentAt,
                seen = seen,
                title = title,
                message = message,
                exhibitor = ExhibitorInfo(
                    id = it.id,
                    eventId = it._event.fragments.eventBasicInfo.id,
                    name = it.name,
                    description = it.description,
                    imageUrl = it.logoUrl
                )
            )
        }

        // A redirect URL resource becomes a UrlActivity that carries the raw url string unchanged.
        customActivity = customActivity ?: activity.resource.asCore_ActivityRedirectUrl?.let {
            UrlActivity(
                id = id,
                sentAt = sentAt,
                seen = seen,
                title = title,
                message = message,
                url = it.url
            )
        }

        // This is the catch-all. Any resource type not matched above, including a new one added to
        // the API, ends up as a plain title and message.
        customActivity = customActivity ?: SimpleCustomActivity(
            id = id,
            sentAt = sentAt,
            seen = seen,
            title = title,
            message = message
        )

        return customActivity
    }

    /**
     * Maps a meeting that was assigned to an exhibitor. It always has a user (the withPerson) and
     * a full Exhibitor, and it never carries a reply action. It returns null only for the
     * UNKNOWN__ kind.
     */
    private fun mapExhibitorMeetingAssigned(
        id: String,
        sentAt: DateTimeValue,
        seen: Boolean,
        activity: ExhibitorMeetingAssignedActivity
    ): MeetingActivity2? {
        val user = activity.withPerson.fragments.basicEventPersonInfo.toEventPersonItem()
        // isBookmarked defaults to false when the API leaves it null. groupBy keeps only the enum
        // constant's name, or null.
        val exhibitor = activity.exhibitor.let {
            Exhibitor(
                id = it.fragments.basicExhibitorInfo.id,
                eventId = it.event.fragments.eventBasicInfo.id,
                name = it.fragments.basicExhibitorInfo.name,
                description = it.fragments.basicExhibitorInfo.description,
                booth = it.fragments.basicExhibitorInfo.booth,
                image = it.fragments.basicExhibitorInfo.logoUrl,
                isBookmarked = it.fragments.basicExhibitorInfo.isBookmarked ?: false,
                groupBy = it.fragments.basicExhibitorInfo.groupBy?.name,
                group = it.fragments.basicExhibitorInfo.type
            )
        }

        // The details string is chosen per kind; for example, EXHIBITOR_MEETING_ASSIGNED_TO_ME
        // maps to the received_assigned text. UNKNOWN__ logs and leaves the function with null, so
        // the title mapping below never sees it.
        val details = when (activity.meetingAssignedKind) {
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_SENT_ACCEPTED -> R.string.notificatins_activities_exhibitor_meeting_sent
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_TO_ME -> R.string.notificatins_activities_exhibitor_meeting_received_assigned
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_REMINDER_BEFORE -> R.string.activity_meeting_detail_remainder
            Core_ExhibitorMeetingAssignedActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown kind of Meeting Activity, ignoring. Activity: $activity")
            }
        }
        // Sent-accepted and assigned-to-me both show the new-meeting title, while the reminder
        // uses the reminder title.
        val title = when (activity.meetingAssignedKind) {
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_SENT_ACCEPTED,
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_TO_ME
                -> R.string.activity_meeting_title_new
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_REMINDER_BEFORE
                -> R.string.activity_meeting_title_remainder

            Core_ExhibitorMeetingAssignedActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown kind of Meeting Activity, ignoring. Activity: $activity")
            }
        }

        // The location text is produced by the formatter from the full meeting-place fragment,
        // whereas mapMeeting joins the group and name itself.
        val meetingPlace = placeTextGenerator.format(activity.meeting.fragments.meeting.place.fragments.meetingPlace)
        val event = activity.exhibitor.event.fragments.eventBasicInfo.resolveEvent()
        // eventId and eventName are taken from the resolved Event, so a cached event's title is
        // preferred over the one in the payload.
        val meetingInfo = MeetingInfo(
            id = activity.meeting.fragments.meeting.id,
            location = meetingPlace,
            beginsAt = activity.meeting.fragments.meeting.beginsAt.parseOffsetDateTime(),
            endsAt = activity.meeting.fragments.meeting.endsAt.parseOffsetDateTime(),
            eventId = event.id,
            eventName = event.title
        )

        // replyAction is null, so the UI gets no accept or decline choice for assigned meetings.
        return MeetingActivity2(
            id = id,
            sentAt = sentAt,
            seen = seen,
            header = title,
            details = details,
            user = user,
            meetingInfo = meetingInfo,
            event = event,
            exhibitorInfo = exhibitor,
            isVirtual = activity.meeting.fragments.meeting.place.fragments.meetingPlace.isVirtual,
            replyAction = null
        )
    }

    /**
     * Maps exhibitor meeting activities that have no assigned person. The requester is attached as
     * user, and a reply action is offered, only when the kind is
     * EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED; for every other kind both are null.
     */
    private fun mapExhibitorMeetingUnassigned(
        id: String,
        sentAt: DateTimeValue,
        seen: Boolean,
        activity: ExhibitorMeetingUnassignedActivity
    ): MeetingActivity2? {
        // takeIf keeps the requester only for a received request. For example, a CANCELED_BY_ME
        // activity ends up with user = null even though the requester is present in the payload.
        val user = activity.requesterEventPerson
            .fragments
            .basicEventPersonInfo
            .toEventPersonItem()
            .takeIf { activity.meetingUnassignedKind == Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED }
        // Here the event id comes from the basic exhibitor info's own event, while the event
        // resolved further down comes from activity.exhibitor.event.
        val exhibitor = activity.exhibitor.fragments.basicExhibitorInfo.let {
            Exhibitor(
                id = it.id,
                eventId = it.event.fragments.eventBasicInfo.id,
                name = it.name,
                description = it.description,
                booth = it.booth,
                image = it.logoUrl,
                isBookmarked = it.isBookmarked ?: false,
                groupBy = it.groupBy?.name,
                group = it.type
            )
        }

        // Note the crossed naming: CANCELED_BY_EXHIBITOR uses the sent_cancelled details and
        // CANCELED_BY_ME uses received_cancelled. mapMeeting pairs its own canceled kinds in the
        // same crossed way.
        val details = when (activity.meetingUnassignedKind) {
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_EXHIBITOR -> R.string.activity_meeting_detail_sent_cancelled
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_ME -> R.string.activity_meeting_detail_received_cancelled
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED -> R.string.notificatins_activities_exhibitor_meeting_received
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_SENT_ACCEPTED -> R.string.activity_meeting_detail_sent_accepted
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_SENT_DECLINED -> R.string.activity_meeting_detail_exhibitor_meeting_unassigned_declined
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REMINDER_BEFORE ->  R.string.activity_meeting_detail_remainder
            Core_ExhibitorMeetingUnassignedActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown kind of Meeting Activity, ignoring. Activity: $activity")
            }
        }

        // Worked case: EXHIBITOR_MEETING_UNASSIGNED_SENT_DECLINED gets the declined title here and
        // the exhibitor-specific declined details above.
        val title = when (activity.meetingUnassignedKind) {
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_EXHIBITOR,
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_ME
                -> R.string.activity_meeting_title_cancelled

            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED
                -> R.string.activity_meeting_title_exhibitor_new

            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_SENT_ACCEPTED
                -> R.string.activity_meeting_title_new

            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_SENT_DECLINED
                -> R.string.activity_meeting_declined

            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REMINDER_BEFORE
                -> R.string.activity_meeting_title_remainder

            Core_ExhibitorMeetingUnassignedActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown kind of Meeting Activity, ignoring. Activity: $activity")
            }
        }

        val meetingPlace = placeTextGenerator.format(activity.meeting.fragments.meeting.place.fragments.meetingPlace)
        val event = activity.exhibitor.event.fragments.eventBasicInfo.resolveEvent()
        // This is the only mapper that fills meetingUrl. The other MeetingInfo builders leave it
        // at whatever default MeetingInfo has.
        val meetingInfo = MeetingInfo(
            id = activity.meeting.fragments.meeting.id,
            location = meetingPlace,
            beginsAt = activity.meeting.fragments.meeting.beginsAt.parseOffsetDateTime(),
            endsAt = activity.meeting.fragments.meeting.endsAt.parseOffsetDateTime(),
            eventId = event.id,
            eventName = event.title,
            meetingUrl = activity.meetingUrl
        )
        // The ReplyAction flag is true only while the meeting status is PENDING. For example, a
        // received request for an already accepted meeting gets ReplyAction(false), while a
        // reminder gets no ReplyAction at all.
        val reply = ReplyAction(activity.meeting.fragments.meeting.status == Core_MeetingStatus.PENDING)
            .takeIf { activity.meetingUnassignedKind == Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED }
        return MeetingActivity2(
            id = id,
            sentAt = sentAt,
            seen = seen,
            header = title,
            details = details,
            user = user,
            meetingInfo = meetingInfo,
            event = event,
            exhibitorInfo = exhibitor,
            isVirtual = activity.meeting.fragments.meeting.place.fragments.meetingPlace.isVirtual,
            replyAction = reply
        )
    }

    /**
     * Maps a person-to-person meeting. It reads the meeting fields straight from activity.meeting
     * rather than from a nested meeting fragment, and never sets exhibitorInfo or replyAction. It
     * returns null only for UNKNOWN__.
     */
    private fun mapMeeting(
        id: String,
        sentAt: DateTimeValue,
        seen: Boolean,
        activity: MeetingActivity
    ): MeetingActivity2? {
        val user = activity.meeting.withPerson.fragments.basicEventPersonInfo.toEventPersonItem()

        // Accepted, declined and canceled kinds are paired, so two kinds share each title, and
        // only the details tell sent and received apart. The reminder kind stands alone.
        val title = when (activity.meetingKind) {
            Core_MeetingActivityKind.MEETING_RECEIVED_ACCEPTED,
            Core_MeetingActivityKind.MEETING_SENT_ACCEPTED
                -> R.string.activity_meeting_title_new
            Core_MeetingActivityKind.MEETING_RECEIVED_DECLINED,
            Core_MeetingActivityKind.MEETING_SENT_DECLINED
                -> R.string.activity_meeting_declined
            Core_MeetingActivityKind.MEETING_CANCELED_BY_ME,
            Core_MeetingActivityKind.MEETING_CANCELED_BY_OTHER
                -> R.string.activity_meeting_title_cancelled
            Core_MeetingActivityKind.MEETING_REMINDER_BEFORE
                -> R.string.activity_meeting_title_remainder
            Core_MeetingActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown kind of Meeting Activity, ignoring. Activity: $activity")
            }
        }

        // Worked case: MEETING_SENT_DECLINED gives the declined title and the sent_rejected
        // details. MEETING_CANCELED_BY_OTHER gives the cancelled title and the sent_cancelled
        // details.
        val details = when (activity.meetingKind) {
            Core_MeetingActivityKind.MEETING_RECEIVED_ACCEPTED -> R.string.activity_meeting_detail_received_accepted
            Core_MeetingActivityKind.MEETING_SENT_ACCEPTED -> R.string.activity_meeting_detail_sent_accepted
            Core_MeetingActivityKind.MEETING_RECEIVED_DECLINED -> R.string.activity_meeting_detail_received_rejected
            Core_MeetingActivityKind.MEETING_SENT_DECLINED -> R.string.activity_meeting_detail_sent_rejected
            Core_MeetingActivityKind.MEETING_CANCELED_BY_ME -> R.string.activity_meeting_detail_received_cancelled
            Core_MeetingActivityKind.MEETING_CANCELED_BY_OTHER -> R.string.activity_meeting_detail_sent_cancelled
            Core_MeetingActivityKind.MEETING_REMINDER_BEFORE -> R.string.activity_meeting_detail_remainder
            Core_MeetingActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown kind of Meeting Activity, ignoring. Activity: $activity")
            }
        }

        // The location is built from the place's group and name, not from the whole place fragment
        // as in the exhibitor paths.
        val meetingPlace = placeTextGenerator.joinGroupAndName(activity.meeting.place.group, activity.meeting.place.name)
        val event = activity.meeting.event.fragments.eventBasicInfo
        // Unlike the exhibitor paths, eventId and eventName here come straight from the payload's
        // basic info. Only the event field below goes through the cache, so eventName can differ
        // from event.title when the cache holds a different title.
        val meetingInfo = MeetingInfo(
            id = activity.meeting.id,
            location = meetingPlace,
            beginsAt = activity.meeting.beginsAt.parseOffsetDateTime(),
            endsAt = activity.meeting.endsAt.parseOffsetDateTime(),
            eventId = event.id,
            eventName = event.title
        )
        return MeetingActivity2(
            id = id,
            sentAt = sentAt,
            seen = seen,
            header = title,
            details = details,
            user = user,
            meetingInfo = meetingInfo,
            event = event.resolveEvent(),
            exhibitorInfo = null,
            isVirtual = activity.meeting.place.isVirtual,
            replyAction = null
        )
    }

    /**
     * Maps a planning (session) activity to either a reminder or a rating prompt. Both share the
     * same SessionInfo, whose event is null when the session has none. It returns null for
     * UNKNOWN__.
     */
    private fun mapSession(
        id: String,
        sentAt: DateTimeValue,
        seen: Boolean,
        activity: SessionActivity
    ): EventLinkedActivity? {
        val session = activity.session.fragments.session

        val sessionInfo = SessionInfo(
            id = session.id,
            name = session.title,
            beginsAt = session.beginsAt.parseOffsetDateTime(),
            event = activity.session.fragments.session.event?.fragments?.eventBasicInfo?.resolveEvent()
        )

        // A null evaluation makes both currentRate and feedback null in the rating case.
        val rating = session.evaluation

        // The when is the return value itself; only the UNKNOWN__ branch leaves early with null.
        return when (activity.sessionKind) {
            Core_PlanningActivityKind.PLANNING_REMINDER_BEFORE -> SessionReminderActivity(
                id = id,
                sentAt = sentAt,
                seen = seen,
                header = R.string.activity_session_reminder_title,
                details = R.string.activity_session_reminder_details,
                sessionInfo
            )
            // currentRate is the grade converted to Float and feedback is the comment. Both come
            // from the existing evaluation, so a session that was already rated shows its earlier
            // answer.
            Core_PlanningActivityKind.PLANNING_REMINDER_RATING -> SessionRateActivity(
                id = id,
                sentAt = sentAt,
                seen = seen,
                header = R.string.activity_session_rate_title,
                details = R.string.activity_session_rate_details,
                sessionInfo = sessionInfo,
                currentRate = rating?.grade?.toFloat(),
                feedback = rating?.comment
            )
            // Kinds added to the enum will not compile here until they get a branch, because this
            // when has no else.
            Core_PlanningActivityKind.UNKNOWN__ -> return null.also {
                logError("Unknown kind of Session Activity, ignoring. Activity: $activity")
            }
        }
    }

    /**
     * Returns the mapped item, or null when no fragment is present or the chosen mapper rejects
     * the activity. The date is parsed only inside the matching branch, so it is parsed at most
     * once per call.
     */
    fun toNotification(activity: Activity): ActivityItem? {
        val connectionActivity = activity.fragments.connectionActivity
        val scannedConnectionActivity = activity.fragments.scannedConnectionActivity
        val meetingActivity = activity.fragments.meetingActivity
        val sessionActivity = activity.fragments.sessionActivity
        val customActivity = activity.fragments.customActivity
        val exhibitorMeetingUnassignedActivity = activity.fragments.exhibitorMeetingUnassignedActivity
        val exhibitorMeetingAssignedActivity = activity.fragments.exhibitorMeetingAssignedActivity

        // The first present fragment decides the mapping, even if that mapping yields null
        return when {
            // Connection requests are checked first. If several fragments were present at once,
            // this one would hide all the others.
            connectionActivity != null ->
                mapConnection(activity.id, activity.date.parseOffsetDateTime(), activity.seen, connectionActivity)
            scannedConnectionActivity != null ->
                mapScannedConnection(activity.id, activity.date.parseOffsetDateTime(), activity.seen, scannedConnectionActivity)
            meetingActivity != null ->
                mapMeeting(activity.id, activity.date.parseOffsetDateTime(), activity.seen, meetingActivity)
            sessionActivity != null ->
                mapSession(activity.id, activity.date.parseOffsetDateTime(), activity.seen, sessionActivity)
            customActivity != null ->
                mapCustom(activity.id, activity.date.parseOffsetDateTime(), activity.seen, customActivity)
            // The assigned exhibitor meeting is checked before the unassigned one. This is the
            // reverse of the order in which the two local values are read above, which has no
            // effect on the outcome.
            exhibitorMeetingAssignedActivity != null ->
                mapExhibitorMeetingAssigned(activity.id, activity.date.parseOffsetDateTime(), activity.seen, exhibitorMeetingAssignedActivity)
            exhibitorMeetingUnassignedActivity != null ->
                mapExhibitorMeetingUnassigned(activity.id, activity.date.parseOffsetDateTime(), activity.seen, exhibitorMeetingUnassignedActivity)
            else -> {
                // Reached only when all seven fragments are null, for example for an activity type
                // this mapper does not know yet.
                logError("Couldn't find mapping for given activity, ignoring. Activity: $activity")
                null
            }
        }
    }

    /**
     * Log error message to Logger as well as AppLogger
     */
    private fun logError(message: String) {
        // Every null path in this class comes through here. The callers embed the whole activity
        // in the message, so one dropped item can be traced in both log sinks.
        Logger.error(message)
        AppLogger.logMessage(message)
    }
}
