package activity

import com.dravono.apps.core.data.db.room.model.event.Event

/**
 * Narrows event to non-null by always reading it from eventSource.
 */
interface EventLinkedActivity : ActivityItem, EventHolder {
    val eventSource: SessionInfo
    override val event: Event get() = eventSource.event
}
