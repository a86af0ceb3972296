package com.dravono.apps.feature.chat.video

import android.view.View
import com.opentok.android.Publisher

/**
 * The user's own stream as a participant tile: its view, audio and video follow the publisher.
 */
data class PublisherVideo(
    val publisher: Publisher?,
    override val participant: Participant,
    override val isSpeaking: Boolean,
) : ParticipantVideo() {
    override val id: String = publisher?.stream?.streamId ?: ""
    override val view: View? = publisher?.view
    override val hasAudio: Boolean = publisher?.publishAudio ?: false
    override val hasVideo: Boolean = publisher?.publishVideo ?: false
    override val name: String = participant.name
    override val isScreenShare: Boolean = false
}
