/*
 * Pairs a query's returned data with the stored event record it belongs to.
 */
package app.models.event

import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.core.data.db.room.model.event.Event

class EventBundle(
    val data: EventQuery.Data,
    val event: Event
)
