/*
 * Builds the time zone label for the slots, wrapping a zone name X as "(X)". It uses the device
 * zone name when the selected event is flagged for it, otherwise the event's own timezone, and
 * gives null if neither exists.
 */
package com.dravono.apps.feature.myvisits.meet

import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.db.room.model.event.Event

class EventTimezoneTextGenerator(
    private val eventsRepository: EventsRepository,
    private val deviceTimezoneTextGenerator: DeviceTimezoneTextGenerator
) {

    val timezoneText: String?
        get() {
            val timezone = if (usesDeviceTimezone) {
                deviceTimezoneTextGenerator.systemTimezoneName
            } else {
                currentEvent?.timezone
            }

            return timezone?.let { "($it)" }
        }

    private val currentEvent: Event?
        get() = eventsRepository.selectedEvent

    /**
     * A missing event counts as not using the device zone.
     */
    private val usesDeviceTimezone: Boolean
        get() = currentEvent?.isDeviceTimezone == true
}
