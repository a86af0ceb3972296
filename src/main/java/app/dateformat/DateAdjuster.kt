/*
 * Shifts a date into the device time zone when the chosen event has isDeviceTimezone set, and
 * otherwise leaves it unchanged. The event comes from the selected id in preferences, from an id
 * looked up in the cache, or from a given Event. A missing id or an uncached event returns the
 * date as it is.
 */
package app.dateformat

import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.model.event.Event
import javax.inject.Provider
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class DateAdjuster(
        private val eventsCache: EventCache,
        private val preferencesManager: PreferencesManager,
        private val eventRepository: Provider<EventsRepository>
) {

    fun adjustForSelectedEvent(date: ZonedDateTime): ZonedDateTime {
        val id = preferencesManager.selectedEventId ?: return date
        return adjustForEventId(date, id)
    }

    fun adjustForEvent(date: ZonedDateTime, event: Event): ZonedDateTime {
        return if (event.isDeviceTimezone) {
            // The instant stays the same and only the wall-clock fields change. For example,
            // 10:00Z becomes 11:00+01:00 in a UTC+1 zone.
            date.withZoneSameInstant(ZoneId.systemDefault())
        } else {
            date
        }
    }

    fun adjustForEventId(date: ZonedDateTime, eventId: String): ZonedDateTime {
        val event = eventsCache.getEvent(eventId) ?: return date
        return adjustForEvent(date, event)
    }

}
