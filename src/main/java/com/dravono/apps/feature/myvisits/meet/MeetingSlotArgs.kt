/*
 * Reads booking-slot arguments back from a navigation Bundle. fromBundle checks each key in turn
 * and throws IllegalArgumentException for a missing required key. It defaults onSuccessPopUpTo to
 * 0 and rejects a null selectedSlot only after reading the rest. equals, hashCode and toString are
 * written by hand over all four fields.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class MeetingSlotArgs(
    val userId: String?,
    val exhibitorId: String?,
    val selectedSlot: Slot,
    val onSuccessPopUpTo: Int
) {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MeetingSlotArgs {
            // Sets the class loader before any read, so a Parcelable or Serializable Slot from
            // this module can be unmarshalled.
            bundle.classLoader = MeetingSlotArgs::class.java.classLoader
            val userId: String?
            if (bundle.containsKey("userId")) {
                userId = bundle.getString("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val exhibitorId: String?
            if (bundle.containsKey("exhibitorId")) {
                exhibitorId = bundle.getString("exhibitorId")
            } else {
                throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue")
            }
            val selectedSlot: Slot?
            if (bundle.containsKey("selectedSlot")) {
                when {
                    // A stored value of another type fails this cast with ClassCastException. A
                    // stored null passes here and is rejected further down.
                    Parcelable::class.java.isAssignableFrom(Slot::class.java) || Serializable::class.java.isAssignableFrom(Slot::class.java) ->
                        selectedSlot = bundle.get("selectedSlot") as Slot?
                    else -> throw UnsupportedOperationException(Slot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedSlot\" is missing and does not have an android:defaultValue")
            }
            // Example: a bundle without onSuccessPopUpTo gives 0, while one holding 5 gives 5.
            val onSuccessPopUpTo: Int = if (bundle.containsKey("onSuccessPopUpTo")) {
                bundle.getInt("onSuccessPopUpTo")
            } else {
                0
            }
            if (selectedSlot == null) {
                throw IllegalArgumentException("Argument \"selectedSlot\" is marked as non-null but was passed a null value.")
            }
            return MeetingSlotArgs(
                userId = userId,
                exhibitorId = exhibitorId,
                selectedSlot = selectedSlot,
                onSuccessPopUpTo = onSuccessPopUpTo
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingSlotArgs) return false
        if (userId != other.userId) return false
        if (exhibitorId != other.exhibitorId) return false
        if (selectedSlot != other.selectedSlot) return false
        if (onSuccessPopUpTo != other.onSuccessPopUpTo) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String returns 0 for null, so null ids hash without
        // throwing. For example, both ids null with onSuccessPopUpTo 2 gives 31 * (31 * 0 +
        // slotHash) + 2.
        var result = userId.hashCode()
        result = 31 * result + exhibitorId.hashCode()
        result = 31 * result + selectedSlot.hashCode()
        result = 31 * result + onSuccessPopUpTo
        return result
    }

    override fun toString(): String {
        return "SelectPlaceFragmentArgs(userId=$userId, exhibitorId=$exhibitorId, selectedSlot=$selectedSlot, onSuccessPopUpTo=$onSuccessPopUpTo)"
    }
}
