/*
 * Immutable snapshot that the video screen renders: capped tiles, overflow participants with an
 * optional count entry, own publish flags, connection status, a one-time error and the live
 * discussion.
 */
package com.dravono.apps.feature.chat.video

import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.base.ViewState

data class VonageViewState(
    val connectionStatus: ConnectionState = ConnectionState.IDLE,
    val streams: List<ParticipantVideo> = emptyList(),
    val participants: List<Participant> = emptyList(),
    val hasVideo: Boolean = false,
    val hasAudio: Boolean = false,
    val isModeratedStage: Boolean = false,
    override val errorMessage: String? = null,
    val liveDiscussion: Discussion? = null
) : ViewState
