/*
 * Deserialized channel member that turns its external resource into a chat participant, choosing
 * the profile type from whichever id reference is set.
 */
package com.dravono.apps.feature.chat.video.client

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravono.apps.feature.chat.video.ChatParticipant
import com.dravono.apps.feature.chat.video.Participant
import app.chat.message.Bot
import app.chat.message.CompanyParticipant
import app.chat.message.Event
import app.chat.message.Exhibitor

@Keep
data class ChannelUser(
    val channelUserId: String,
    @SerializedName("externalRessource") val externalResource: ExternalResource?
) {
    fun toChatParticipant(): Participant? {
        return externalResource?.let {
            // Checked in the order user, bot, event, exhibitor, so the first non-null one wins,
            // and a missing displayName becomes an empty name. If none is set, the non-local
            // return makes the whole method return null, as a null resource does.
            val profile = when {
                it.user != null -> CompanyParticipant(BasicConnectionUser(it.user.id, it.displayName ?: "", it.pictureUrl))
                it.bot != null -> Bot(it.bot.id, it.displayName ?: "", it.pictureUrl)
                it.event != null -> Event(it.event.id, it.displayName ?: "", it.pictureUrl)
                it.exhibitor != null -> Exhibitor(it.exhibitor.id, it.displayName ?: "", it.pictureUrl)
                else -> return null
            }
            ChatParticipant(profile)
        }
    }
}
