package com.dravono.apps.feature.chat.video

import app.chat.message.Profile

/**
 * A chat channel member in a video call; name and picture come from its chat profile.
 */
data class ChatParticipant(val participant: Profile?) : Participant() {
    override val name: String
        get() = participant?.name.orEmpty()
    override val initials: String = initials(name)
    override val pictureUrl: String? = participant?.image
}
