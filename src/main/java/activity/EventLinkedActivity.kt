package activity

import com.dravono.apps.core.data.db.room.model.event.Event

/**
 * Reads its event from the session it links to; a session may carry no event.
 */
interface EventLinkedActivity : ActivityItem, EventHolder {
    val sessionInfo: SessionInfo
    override val event: Event? get() = sessionInfo.event
}
