/*
 * Defines a closed set of effect values, each a data class carrying only the identifiers or text
 * needed to open a screen, popup or snackbar.
 */
package com.dravono.apps.feature.meetings

import app.events.RsvpStatus
import app.models.event.PersonData
import app.video.config.VonageVideoConfig as VideoConfig

/**
 * Being sealed, a when over MeetingsEffect can cover every case without an else branch, so a new
 * subclass must be handled there.
 */
sealed class MeetingsEffect {
    data class OpenUserDetails(
        val personData: PersonData
    ) : MeetingsEffect()

    data class OpenChat(
        val chatParticipantId: String,
        val eventId: String,
        val name: String
    ) : MeetingsEffect()

    data class OpenExhibitorDetails(
        val exhibitorId: String,
        val eventId: String
    ) : MeetingsEffect()

    data class OpenUserOptionsPopup(
        val personId: String,
        val name: String,
        val status: RsvpStatus,
        val isUser: Boolean
    ) : MeetingsEffect()

    data class OpenExhibitorOptionsPopup(
        val exhibitorId: String,
        val name: String,
        val status: RsvpStatus
    ) : MeetingsEffect()

    /**
     * VideoConfig is the import alias for VonageVideoConfig.
     */
    data class OpenVideoRoundtableScreen(
        val videoConfig: VideoConfig
    ) : MeetingsEffect()

    data class ShowSnackbar(
        val message: String
    ) : MeetingsEffect()
}
