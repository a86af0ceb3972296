package events

import ed.b_2
import ed.u_2

interface EventStore {
    /**
     * Every write returns a completion result, so callers can chain or observe failures.
     */
    fun getEvents(): u_2<List<EventRecord>>
    fun saveEvent(event: EventRecord): b_2
    fun deleteEvents(ids: List<Long>): b_2
    fun clearAll(): b_2
}
