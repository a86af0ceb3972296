/*
 * Describes one event: id, title, optional image, and zoned begin and end times. Card size
 * defaults to SMALL and event type to PHYSICAL. It is Serializable, so it can go through Java
 * serialization.
 */
package app.community.items

import org.threeten.bp.ZonedDateTime as DateTimeValue
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.model.GroupCardSize
import java.io.Serializable

data class EventItem(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val beginDate: DateTimeValue,
    val endDate: DateTimeValue,
    val type: GroupCardSize = GroupCardSize.SMALL,
    val eventType: EventType = EventType.PHYSICAL,
) : Serializable
