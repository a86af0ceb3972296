/*
 * Describes one participant's video tile: who it shows, its view, audio, video, speaking and
 * screen-share flags, and an id from Identifiable.
 */
package com.dravono.apps.feature.chat.video

import android.view.View
import com.dravono.apps.core.ui.base.Identifiable

sealed class ParticipantVideo : Identifiable {
    abstract val participant: Participant
    abstract val isSpeaking: Boolean
    open val view: View? = null
    abstract val hasAudio: Boolean
    abstract val hasVideo: Boolean
    abstract val name: String

    abstract val isScreenShare: Boolean

    /**
     * Compares every displayed property, so a change in view, flags or name counts as different
     * content even when ids match.
     */
    fun isContentSame(other: ParticipantVideo): Boolean {
        return id == other.id &&
            view == other.view &&
            hasVideo == other.hasVideo &&
            hasAudio == other.hasAudio &&
            name == other.name &&
            participant == other.participant &&
                isScreenShare == other.isScreenShare &&
            isSpeaking == other.isSpeaking
    }
}
