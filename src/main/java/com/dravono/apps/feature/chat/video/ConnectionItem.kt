package com.dravono.apps.feature.chat.video

import com.opentok.android.Connection

/**
 * A connection that has no subscribed stream yet: a tile with the participant's name and no
 * audio or video.
 */
data class ConnectionItem(
    val connection: Connection,
    override val participant: Participant,
) : ParticipantVideo() {
    override val id: String = connection.connectionId
    override val isSpeaking: Boolean = false
    override val hasAudio: Boolean = false
    override val hasVideo: Boolean = false
    override val name: String = participant.name
    override val isScreenShare: Boolean = false
}
