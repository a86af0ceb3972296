/*
 * Describes one playable video: its source, optional start and end times, the player kind and a
 * base URL; it is public unless set otherwise.
 */
package com.dravono.apps.core.ui.adapter.vh

import androidx.annotation.Keep
import com.dravono.apps.core.ui.model.VideoPlayer
import java.io.Serializable
import org.threeten.bp.ZonedDateTime as DateTimeValue

@Keep
data class VideoStream(

        val src: String,

        val startsAt: DateTimeValue?,

        val endsAt: DateTimeValue?,

        val playerType: VideoPlayer,

        val baseUrl: String,

        val isPublic: Boolean = true

) : Serializable
