/*
 * Titled activity tied to an event. withSeen is declared to return TitledActivity, so callers must
 * cast back to read the event.
 */
package activity

import com.dravono.apps.core.data.db.room.model.event.Event
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class EventActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val title: String,
    override val message: String,
    override val event: Event
) : TitledActivity, EventHolder {

    override fun withSeen(seen: Boolean): TitledActivity {
        return copy(seen = seen)
    }
}
