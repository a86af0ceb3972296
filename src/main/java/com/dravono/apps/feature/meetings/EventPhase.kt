package com.dravono.apps.feature.meetings

import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Sealed so a when over the phases can be exhaustive across CountdownPhase, InProgressPhase and EndedPhase.
 */
sealed class EventPhase {
    /**
     * A null upcoming time is allowed; two CountdownPhase values with null upcoming times are equal and both hash
     * to 0.
     */
    class CountdownPhase(val upcoming: UpcomingTime?) : EventPhase() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CountdownPhase) return false

            if (upcoming != other.upcoming) return false

            return true
        }

        override fun hashCode(): Int {
            return upcoming?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "CountdownPhase(upcoming=$upcoming)"
        }

    }

    class InProgressPhase(
        val beginsAt: DateTimeValue,
        val endsAt: DateTimeValue
    ) : EventPhase() {
        /**
         * Value equality on both dates lets identical phases compare equal, so repeated emissions
         * can be recognised as unchanged.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InProgressPhase) return false

            if (beginsAt != other.beginsAt) return false
            if (endsAt != other.endsAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = beginsAt.hashCode()
            // Standard 31-multiplier combine; swapping start and end gives a different hash in
            // general.
            result = 31 * result + endsAt.hashCode()
            return result
        }

        override fun toString(): String {
            return "InProgressPhase(beginsAt=$beginsAt, endsAt=$endsAt)"
        }
    }

    /**
     * A singleton, so every ended phase is the same instance and compares equal by identity.
     */
    object EndedPhase : EventPhase()
}
