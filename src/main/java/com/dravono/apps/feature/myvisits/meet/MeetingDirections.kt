/*
 * Builds the navigation action for booking a meeting. Calling MeetingDirections(...) goes through
 * the companion's invoke and returns a private ActionBookMeeting. That object supplies the action
 * id and packs its fields into a Bundle. The keys match those MeetingSlotArgs.fromBundle reads,
 * plus selectedPlace, which fromBundle ignores.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.feature.myvisits.MyVisitsIds
import java.io.Serializable

class MeetingDirections {
    companion object MeetingDirectionsFactory {

        /**
         * Lets callers write MeetingDirections(...) like a constructor call. userId and
         * exhibitorId may be null and are then stored as null strings under their keys.
         */
        operator fun invoke(
            userId: String?,
            exhibitorId: String?,
            onSuccessPopUpTo: Int,
            selectedSlot: Slot,
            selectedPlace: Place
        ): NavDirections {
            return ActionBookMeeting(userId, exhibitorId, onSuccessPopUpTo, selectedSlot, selectedPlace)
        }
    }

    private data class ActionBookMeeting(
        val userId: String?,
        val exhibitorId: String?,
        val onSuccessPopUpTo: Int,
        val selectedSlot: Slot,
        val selectedPlace: Place
    ) : NavDirections {

        override fun getActionId(): Int = MyVisitsIds.actionBookMeeting

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("userId", this.userId)
            result.putString("exhibitorId", this.exhibitorId)
            result.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
            // Parcelable is tested first, so a Slot implementing both interfaces goes in as a
            // Parcelable. A Slot with neither fails with UnsupportedOperationException when
            // getArguments runs, not when the directions are created.
            if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
                result.putParcelable("selectedSlot", this.selectedSlot as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
                result.putSerializable("selectedSlot", this.selectedSlot as Serializable)
            } else {
                throw UnsupportedOperationException(Slot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Place follows the same Parcelable-then-Serializable choice under the selectedPlace
            // key.
            if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                result.putParcelable("selectedPlace", this.selectedPlace as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                result.putSerializable("selectedPlace", this.selectedPlace as Serializable)
            } else {
                throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
