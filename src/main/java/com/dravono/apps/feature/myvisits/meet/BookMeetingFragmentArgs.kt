/*
 * Reads the arguments of the meeting-booking screen back from a Bundle and holds them as one
 * immutable value with field-by-field equality. fromBundle reads each key in turn and throws as
 * soon as a required key is absent or a non-null value is null, so an object is only built once
 * all five values are read. The key strings must match those written by
 * SelectPlaceFragmentDirections for the fields they share, or fromBundle will reject the Bundle.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class BookMeetingFragmentArgs(
  val userId: String?,
  val exhibitorId: String?,
  val onSuccessPopUpTo: Int,
  val selectedSlot: Slot,
  val selectedPlace: Place
) {
  /**
   * Compares fields one by one and returns false at the first mismatch; selectedSlot uses Slot's
   * data-class equality, so two slots with equal fields count as equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is BookMeetingFragmentArgs) {
      return false
    }
    if (this.userId != other.userId) {
      return false
    }
    if (this.exhibitorId != other.exhibitorId) {
      return false
    }
    if (this.onSuccessPopUpTo != other.onSuccessPopUpTo) {
      return false
    }
    if (this.selectedSlot != other.selectedSlot) {
      return false
    }
    if (this.selectedPlace != other.selectedPlace) {
      return false
    }
    return true
  }

  /**
   * Folds the fields together with the usual multiply-by-31 scheme, with null strings counting as
   * 0; for example, with both ids null and onSuccessPopUpTo 5, result goes 0, 0, then 31 * 0 + 5 =
   * 5 before the slot and place hashes are added.
   */
  public override fun hashCode(): Int {
    var result = userId?.hashCode() ?: 0
    result = 31 * result + (exhibitorId?.hashCode() ?: 0)
    result = 31 * result + onSuccessPopUpTo
    result = 31 * result + selectedSlot.hashCode()
    result = 31 * result + selectedPlace.hashCode()
    return result
  }

  public override fun toString(): String =
      """BookMeetingFragmentArgs(userId=$userId, exhibitorId=$exhibitorId, onSuccessPopUpTo=$onSuccessPopUpTo, selectedSlot=$selectedSlot, selectedPlace=$selectedPlace)"""

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BookMeetingFragmentArgs {
                // Setting the class loader first lets the Bundle resolve app classes such as Slot
                // when it unpacks a serialized or parcelled value.
                bundle.classLoader = BookMeetingFragmentArgs::class.java.getClassLoader()
                val __userId : String?
                if (bundle.containsKey("userId")) {
                    // The key must exist, but its value may be null, and getString then returns
                    // null.
                    __userId = bundle.getString("userId")
                } else {
                    throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
                }
                val __exhibitorId : String?
                if (bundle.containsKey("exhibitorId")) {
                    __exhibitorId = bundle.getString("exhibitorId")
                } else {
                    throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue");
                }
                val __onSuccessPopUpTo : Int
                // Optional argument: a missing key falls back to 0 instead of throwing.
                if (bundle.containsKey("onSuccessPopUpTo")) {
                    __onSuccessPopUpTo = bundle.getInt("onSuccessPopUpTo")
                } else {
                    __onSuccessPopUpTo = 0
                }
                // Custom argument types can only be read back if they are Parcelable or Serializable.
                val __selectedSlot : Slot?
                if (bundle.containsKey("selectedSlot")) {
                    // Slot implements Serializable, so this check passes and the stored value is
                    // cast back; the else branch only fires for a type that implements neither
                    // interface.
                    if (Parcelable::class.java.isAssignableFrom(Slot::class.java) ||
                      Serializable::class.java.isAssignableFrom(Slot::class.java)) {
                    __selectedSlot = bundle.get("selectedSlot") as Slot?
                } else {
              throw UnsupportedOperationException(Slot::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
          throw IllegalArgumentException("Required argument \"selectedSlot\" is missing and does not have an android:defaultValue");
            }
                // A key that is present but holds null is rejected here, because the constructor
                // takes a non-null Slot.
                if (__selectedSlot == null) {
                    throw IllegalArgumentException("Argument \"selectedSlot\" is marked as non-null but was passed a null value.")
                }
                val __selectedPlace : Place?
                if (bundle.containsKey("selectedPlace")) {
                    // Place goes through the same three checks as Slot: an absent key, an
                    // unsupported type and a null value each throw.
                    if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                      Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    __selectedPlace = bundle.get("selectedPlace") as Place?
                } else {
              throw UnsupportedOperationException(Place::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
          throw IllegalArgumentException("Required argument \"selectedPlace\" is missing and does not have an android:defaultValue");
            }
                if (__selectedPlace == null) {
                    throw IllegalArgumentException("Argument \"selectedPlace\" is marked as non-null but was passed a null value.")
                }
                return BookMeetingFragmentArgs(__userId, __exhibitorId, __onSuccessPopUpTo,
                    __selectedSlot, __selectedPlace)
    }
  }
}
