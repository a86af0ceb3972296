/*
 * Holds every value the session summary shows, as filled by SessionSummaryMapper.toSummary. As a
 * VideoSectionBase, it sits alongside other sections of that base type.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import org.threeten.bp.ZonedDateTime

/**
 * By default stream and roundtable are null, discussionLive is false and displayStartsAt is true.
 * The shown mapper never sets appWebDomain, so it stays null there.
 */
data class SummarySection(
    val title: String,
    val imageUrl: String?,
    val isBookmarked: Boolean,
    val allowBookmarkChange: Boolean,
    val seatsInfo: SeatLimit,
    val attendeesCount: Int,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val type: String?,
    val place: String?,
    val tags: List<TextTag>?,
    val stream: VideoStream? = null,
    val discussion: Discussion?,
    val discussionLive: Boolean = false,
    val appWebDomain: String? = null,
    val roundtable: RoundtableComponent? = null,
    val format: ProgramFormat,
    val displayStartsAt: Boolean = true
) : VideoSectionBase()
