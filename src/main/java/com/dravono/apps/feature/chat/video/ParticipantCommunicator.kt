package com.dravono.apps.feature.chat.video

import com.jakewharton.rxrelay3.b_2
import ed.o
import u7.asObservable

/**
 * Used to communicate changes of participants in a way which can be observable.
 */
class ParticipantCommunicator {

    /**
     * Every list published here is passed on to the observers of participants.
     */
    private val relay = b_2.v0<List<Participant>>()
    val participants: o<List<Participant>> = relay.asObservable()

    fun publishParticipants(participants: List<Participant>) {
        relay.accept(participants)
    }
}
