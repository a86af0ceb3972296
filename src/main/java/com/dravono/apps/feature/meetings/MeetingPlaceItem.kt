package com.dravono.apps.feature.meetings

/**
 * The formatted place of a meeting, in person or virtual.
 */
sealed class MeetingPlaceItem {
    abstract val name: String

    data class InPersonMeetingPlaceItem(override val name: String) : MeetingPlaceItem()

    data class VirtualMeetingPlaceItem(override val name: String) : MeetingPlaceItem()
}
