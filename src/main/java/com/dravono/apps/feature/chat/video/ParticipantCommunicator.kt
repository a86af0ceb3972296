package com.dravono.apps.feature.chat.video

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import rx.asObservable

/**
 * Used to communicate changes of participants in a way which can be observable.
 */
class ParticipantCommunicator {

    /**
     * Every list published here is passed on to the observers of participants.
     */
    private val relay = BehaviorRelay.create<List<Participant>>()
    val participants: Observable<List<Participant>> = relay.asObservable()

    fun publishParticipants(participants: List<Participant>) {
        relay.accept(participants)
    }
}
