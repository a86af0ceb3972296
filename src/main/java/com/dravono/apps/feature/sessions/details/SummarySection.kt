package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import uf.t_2

/**
 * Summary header state; the defaults for stream, discussionLive, roundtable and displayStartsAt
 * apply when a caller omits them.
 */
data class SummarySection(
    val title: String,
    val imageUrl: String?,
    val isBookmarked: Boolean,
    val allowBookmarkChange: Boolean,
    val seatsInfo: SeatLimit,
    val attendeesCount: Int,
    val startsAt: t_2,
    val endsAt: t_2,
    val type: String?,
    val place: String?,
    val tags: List<TextTag>?,
    val stream: VideoStream? = null,
    val discussion: Discussion?,
    val discussionLive: Boolean = false,
    val appWebDomain: String? = null,
    val roundtable: RoundtableComponent2? = null,
    val format: ProgramFormat,
    val displayStartsAt: Boolean = true
) : VideoSectionBase()
