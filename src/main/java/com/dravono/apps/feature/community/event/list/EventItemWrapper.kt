package com.dravono.apps.feature.community.event.list

import app.community.items.EventItem

/**
 * An event row of the event list; its id is the event's.
 */
data class EventItemWrapper(val event: EventItem) : EventListItem() {
    override val id: String = event.id
}
