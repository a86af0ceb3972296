package com.dravono.apps.feature.meetings

import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Sealed so a when over the phases can be exhaustive across Prior, InProgress and EndedPhase.
 */
sealed class EventPhase {
    /**
     * A null countdown is allowed; two Prior values with null countdowns are equal and both hash
     * to 0.
     */
    class Prior(val countdown: UpcomingTime?) : EventPhase() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Prior) return false

            if (countdown != other.countdown) return false

            return true
        }

        override fun hashCode(): Int {
            return countdown?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Prior(countdown=$countdown)"
        }

    }

    class InProgress(
        val startDate: DateTimeValue,
        val endDate: DateTimeValue
    ) : EventPhase() {
        /**
         * Value equality on both dates lets identical phases compare equal, so repeated emissions
         * can be recognised as unchanged.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InProgress) return false

            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = startDate.hashCode()
            // Standard 31-multiplier combine; swapping start and end gives a different hash in
            // general.
            result = 31 * result + endDate.hashCode()
            return result
        }

        override fun toString(): String {
            return "InProgress(startDate=$startDate, endDate=$endDate)"
        }
    }

    /**
     * A singleton, so every ended phase is the same instance and compares equal by identity.
     */
    object EndedPhase : EventPhase()
}
