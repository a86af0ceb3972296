/*
 * Builds, but does not start, the intents for chat, exhibitor details, a video roundtable and a
 * person carousel; MeetingFragment starts each one while handling an effect.
 */
package com.dravono.apps.feature.meetings

import android.content.Context
import android.content.Intent
import app.contacts2.Person
import app.video.config.VonageVideoConfig as VideoConfig

interface Navigator {
    fun openChat(
        context: Context,
        chatParticipantId: String,
        eventId: String,
        name: String
    ): Intent

    fun openExhibitorDetails(context: Context, exhibitorId: String, eventId: String): Intent

    fun openVideoRoundtable(context: Context, videoRoundtableConfig: VideoConfig): Intent

    /**
     * eventId defaults to null, and openUserDetails relies on that default.
     */
    fun createPeopleCarouselActivityIntent(
        context: Context,
        person: Person,
        eventId: String? = null
    ): Intent

}
