package com.dravono.apps.feature.chat.video

/**
 * Stands for the participants past the listed ones: of [total] streams, [listed] are listed, and
 * this entry shows how many more there are.
 */
data class ParticipantsCount(val total: Int, val listed: Int) : Participant() {
    override val initials: String = "+${total - listed}"
}
