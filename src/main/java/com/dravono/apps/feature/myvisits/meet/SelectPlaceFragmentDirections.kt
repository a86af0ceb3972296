/*
 * Builds the navigation action that opens place selection, carrying the chosen slot, the ids and
 * the pop-up target. The companion's actionSelectPlace is the public entry point; it wraps the
 * values in a private NavDirections whose getArguments packs them into a Bundle under the same
 * keys that BookMeetingFragmentArgs.fromBundle reads.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.feature.myvisits.R
import java.io.Serializable

class SelectPlaceFragmentDirections {
  private data class ActionSelectPlace(
    val userId: String?,
    val exhibitorId: String?,
    val selectedSlot: Slot,
    val onSuccessPopUpTo: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_select_place

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // A null id is stored as a null value, so the key stays present for the reader's
        // containsKey check.
        result.putString("userId", this.userId)
        result.putString("exhibitorId", this.exhibitorId)
        // Slot implements only Serializable, so the putSerializable branch is taken; the
        // Parcelable test runs first, so a Parcelable type would be stored that way instead.
        if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
          result.putParcelable("selectedSlot", this.selectedSlot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
          result.putSerializable("selectedSlot", this.selectedSlot as Serializable)
        } else {
          throw UnsupportedOperationException(Slot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
        return result
      }
  }

  public companion object {
    public fun actionSelectPlace(
        userId: String?,
        exhibitorId: String?,
        selectedSlot: Slot,
        onSuccessPopUpTo: Int,
    ): NavDirections = ActionSelectPlace(userId, exhibitorId, selectedSlot, onSuccessPopUpTo)
  }
}
