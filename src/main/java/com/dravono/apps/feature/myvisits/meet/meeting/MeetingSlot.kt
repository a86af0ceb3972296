package com.dravono.apps.feature.myvisits.meet.meeting

import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * This item represents a slot on user's meetings availability for a specific time slot
 *
 * @constructor Creates a Slot
 *
 * @param id for the slot
 * @param beginsAt of the slot
 * @param endsAt of the slot
 * @param isAvailable to indicate if the slot is available or not
 */
data class MeetingSlot(
    override val id: String,
    override val beginsAt: DateTimeValue,
    val endsAt: DateTimeValue,
    val isAvailable: Boolean
) : MeetingListItem(), Identifiable {

    /**
     * Toggles the [isAvailable] value
     */
    fun toggleAvailability(): MeetingSlot {
        // Returns a new slot with the flag inverted and the same id and times. The receiver itself
        // is never changed.
        return copy(isAvailable = !isAvailable)
    }
}
