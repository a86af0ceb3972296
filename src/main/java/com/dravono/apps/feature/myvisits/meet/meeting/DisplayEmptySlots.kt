/*
 * List item that carries only whether empty slots are shown. Equality and the 1/0 hash depend on
 * that flag alone, so two instances with the same flag compare as equal.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

/**
 * List item holding whether the empty slots are displayed
 */
class DisplayEmptySlots(val display: Boolean) : MeetingListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayEmptySlots) return false

        if (display != other.display) return false

        return true
    }

    override fun hashCode(): Int {
        return if (display) 1 else 0
    }

    override fun toString(): String {
        return "DisplayEmptySlots(display=$display)"
    }


}
