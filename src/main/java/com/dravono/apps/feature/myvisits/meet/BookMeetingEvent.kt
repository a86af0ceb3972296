/*
 * Navigation events posted by the booking view model; OpenSelectPlaceScreen carries the chosen
 * slot.
 */
package com.dravono.apps.feature.myvisits.meet

sealed class BookMeetingEvent {

    data class OpenSelectPlaceScreen(
        val slot: Slot
    ) : BookMeetingEvent()

}
