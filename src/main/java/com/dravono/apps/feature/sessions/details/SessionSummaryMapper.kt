/*
 * Builds a SummarySection from one program query result. It maps categories to tinted tags, asks
 * VideoStreamFactory for a stream, picks the first discussion and checks the cached event for
 * attendance. It also converts the roundtable fragment. toSummary is the only public entry, and
 * buildRoundtable is its helper. SeatLimitMapper supplies the seat limit, and the ProtoDefaults
 * instance supplies the day that the live check compares against.
 */
package com.dravono.apps.feature.sessions.details

import app.video.config.CallType
import app.datetime.parseColorOrDefault
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.data.SessionManager
import api.graphql.parseOffsetDateTime
import event.ProgramQueryData
import theme.ColoringManager
import util.ProtoDefaults
import util.nullIfEmptyCollection

class SessionSummaryMapper(
    private val sessionManager: SessionManager,
    private val dateProvider: ProtoDefaults,
    private val eventsMemoryCache: EventCache,
    private val coloringManager: ColoringManager,
    private val videoStreamGenerator: VideoStreamFactory,
    private val seatsInfoGenerator: SeatLimitMapper
) {

    fun toSummary(data: ProgramQueryData): SummarySection {
        // Passed to parseColorOrDefault for each non-null category color. A null color skips the
        // call and leaves that tag's tint null.
        val defaultColor = coloringManager.getColoring().primaryColor
        val program = data.program.program
        val categories = program.categories
            .map {
                TextTag(
                    value = it.value,
                    tint = it.color?.parseColorOrDefault(defaultColor)
                )
            }
            .nullIfEmptyCollection()

        // Null when the program has no live, on-demand or pre-recorded stream. That null stream
        // also makes displayStartsAt false below.
        val stream = videoStreamGenerator.createVideoStream(data)

        // Called once while building the result, and yields null when the discussions list is
        // empty.
        fun createDiscussion() = data.discussions.firstOrNull()

        // the discussion counts as live when the session starts on the current day
        val startsAt = program.beginsAt
        // Compares the day of the session start with the current day from dateProvider; equal
        // days mark the discussion as live.
        val isDateEmpty = startsAt.parseOffsetDateTime().toLocalDate() == dateProvider.defaultInstanceT().toLocalDate()

        // Without an event id, or when the cache returns nothing for it, event stays null and the
        // user counts as not attending.
        val event = program.event?.id?.let { eventsMemoryCache.getEvent(it) }
        val isNotAttending = event == null || !event.isAttending

        // allowBookmarkChange is true if the user is in guest mode, is not attending, or
        // canBookmark holds. For example, an attending, non-guest user with canBookmark false gets
        // false. beginsAt is parsed again here for startsAt.
        return SummarySection(
            title = program.title,
            imageUrl = program.bannerUrl,
            isBookmarked = program.isBookmarked == true,
            allowBookmarkChange =
                sessionManager.isInGuestMode() ||
                isNotAttending ||
                program.canBookmark,
            seatsInfo = seatsInfoGenerator.toSeatLimit(program),
            attendeesCount = program.totalAttendees,
            startsAt = program.beginsAt.parseOffsetDateTime(),
            endsAt = program.endsAt.parseOffsetDateTime(),
            type = program.type,
            place = program.placeName,
            tags = categories,
            stream = stream,
            discussion = createDiscussion(),
            discussionLive = isDateEmpty,
            roundtable = buildRoundtable(program),
            format = ProgramFormat.toProgramFormat(program.format),
            displayStartsAt = stream?.startsAt != null
        )
    }

    /**
     * Returns null when the roundtable or its fragment is absent. A missing canJoin or canModerate
     * becomes false.
     */
    private fun buildRoundtable(program: ProgramQuery.Program): RoundtableComponent? {
        val roundtable = program.roundtable?.fragments?.roundtableComponent ?: return null
        return RoundtableComponent(
            canJoin = roundtable.canJoin ?: false,
            canModerate = roundtable.canModerate ?: false,
            callType = when {
                // A true audioOnly picks the audio call type, and false picks the regular
                // roundtable type.
                roundtable.audioOnly -> CallType.ROUNDTABLE_AUDIO
                else -> CallType.ROUNDTABLE
            }
        )
    }
}
