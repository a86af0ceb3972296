/*
 * Represents a participant known only by name; initials come from that name, and equality and hash
 * use the name alone, so same-named unknowns are equal.
 */
package com.dravono.apps.feature.chat.video

class UnknownParticipant(override val name: String) : Participant() {
    override val initials: String = initials(name)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownParticipant) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "VonageUnknownParticipant(name=$name)"
    }

}
