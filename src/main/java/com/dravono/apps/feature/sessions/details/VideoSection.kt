/*
 * Describes a video section of session details, copying the stream's start and end times when
 * constructed.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.adapter.vh.VideoStream

data class VideoSection(
        val stream: VideoStream,
        val imageUrl: String?,
        val refreshVideo: Boolean = true
) : VideoSectionBase() {

    val startsAt = stream.startsAt
    val endsAt = stream.endsAt
}
