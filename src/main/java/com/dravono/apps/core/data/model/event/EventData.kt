package com.dravono.apps.core.data.model.event

import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.core.data.db.room.model.event.Event

/**
 * An event as stored, with the full query result it was read from.
 */
data class EventData(val event: Event, val data: EventQuery.Data)
