package app.dateformat

import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.EventDataRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.model.event.Event
import lc.a_2
import uf.q_2
import uf.t_2

class DateAdjuster(
        private val eventsCache: EventCache,
        private val preferencesManager: PreferencesManager,
        private val eventRepository: a_2<EventDataRepository>
) {

    fun adjustForSelectedEvent(date: t_2): t_2 {
        // Without a selected event the date is returned unchanged.
        val id = preferencesManager.selectedEventId ?: return date
        return adjustForEventId(date, id)
    }

    fun adjustForEvent(date: t_2, event: Event): t_2 {
        // Only events flagged to use device time zone are converted to the system default zone;
        // others keep the server offset.
        return if (event.isDeviceTimezone) {
            date.H(q_2.v())
        } else {
            date
        }
    }

    fun adjustForEventId(date: t_2, eventId: String): t_2 {
        // An event missing from the cache leaves the date unchanged.
        val event = eventsCache.getEvent(eventId) ?: return date
        return adjustForEvent(date, event)
    }

}
