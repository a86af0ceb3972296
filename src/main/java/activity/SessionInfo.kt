package activity

import com.dravono.apps.core.data.db.room.model.event.Event
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * event is nullable, so a session may carry no event data.
 */
data class SessionInfo(
    val id: String,
    val name: String,
    val beginsAt: DateTimeValue,
    val event: Event?
)
