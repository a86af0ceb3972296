/*
 * AppException carrying an event id and an optional Event, with a fixed default message.
 */
package app.error

import com.dravono.apps.core.data.db.room.model.event.Event

class EventAccessException(
    message: String? = "You are not a part of the event that you are trying to access",
    cause: Throwable? = null,
    val eventId: String,
    val event: Event?
) : AppException(message, cause) {
    /**
     * Returns a new instance with the same message, cause and id, leaving the receiver unchanged.
     */
    fun withEvent(event: Event): EventAccessException {
        return EventAccessException(message, cause, eventId, event)
    }
}
