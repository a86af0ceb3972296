package event.datasource

import com.dravono.apps.core.data.db.room.model.event.Event
import ed.b_2
import ed.f_2
import ed.j_2
import ed.u_2

interface EventDataSource {
    fun getEventsPage(page: Int): u_2<List<Event>>
    fun getEventById(eventId: String): j_2<Event>
    /**
     * Completes without a value; the saved event is not handed back.
     */
    fun saveEvent(event: Event): b_2
    fun observeEvents(): f_2<Event>
    fun clear(): b_2
}
