/*
 * One bookable meeting slot, with its time range and places; it is Serializable so navigation
 * Bundles can store it through putSerializable.
 */
package com.dravono.apps.feature.myvisits.meet

import androidx.annotation.Keep
import com.dravono.apps.core.data.db.room.model.event.Event
import java.io.Serializable
import org.threeten.bp.ZonedDateTime as DateTimeValue

@Keep
data class Slot(
    val event: Event,
    val meetingId: String,
    val beginsAt: DateTimeValue,
    val endsAt: DateTimeValue,
    val places: List<Place>
) : Serializable
