/*
 * Adapts event person data into a participant; equality and hash depend only on that data, so two
 * wrappers of equal data compare equal.
 */
package com.dravono.apps.feature.chat.video

import com.dravono.apps.feature.chat.video.client.EventPersonData

class EventPersonParticipant(val personData: EventPersonData) : Participant() {
    /**
     * For a name like "Ana Maria Lopez" this yields "AM", since only the first two words count.
     */
    override val initials: String = initials(personData.name)
    override val pictureUrl: String? = personData.pictureUrl
    override val name: String
        get() = personData.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventPersonParticipant) return false

        if (personData != other.personData) return false

        return true
    }

    override fun hashCode(): Int {
        return personData.hashCode()
    }

    override fun toString(): String {
        return "VonageSimpleParticipant(personData=$personData)"
    }
}
