/*
 * Section pairing an event with its zoned start date, plus an optional end date, address and
 * description.
 */
package app.home.items

import com.dravono.apps.core.data.db.room.model.event.Event
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class DetailsSection(
    val event: Event,
    val startDate: DateTimeValue,
    val endDate: DateTimeValue?,
    val address: Address?,
    val description: String?
) : Section()
