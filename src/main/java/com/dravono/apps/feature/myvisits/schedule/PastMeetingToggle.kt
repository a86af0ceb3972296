package com.dravono.apps.feature.myvisits.schedule

/**
 * Equality and hash depend only on the flag, so two toggles with the same state compare equal when
 * the list is diffed.
 */
class PastMeetingToggle(val enablePastItems: Boolean) : ScheduleItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PastMeetingToggle) return false

        return enablePastItems == other.enablePastItems
    }

    override fun hashCode(): Int {
        // The hash is 1 when past items are enabled and 0 otherwise, which matches equals.
        return if (enablePastItems) 1 else 0
    }

    override fun toString(): String {
        return "PastMeetingToggle(enablePastItems=$enablePastItems)"
    }
}
