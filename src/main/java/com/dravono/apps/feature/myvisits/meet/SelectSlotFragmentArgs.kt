/*
 * Carries the arguments of the slot-selection screen and converts them to and from a Bundle.
 * toBundle and fromBundle use the same six keys, so writing and then reading yields an object that
 * equals compares as equal field by field. fromBundle throws on any missing required key.
 * onSuccessPopUpTo is optional in both the constructor and the reader and defaults to 0 in each.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class SelectSlotFragmentArgs(
  val userId: String?,
  val exhibitorId: String?,
  val name: String,
  val slots: SlotsGroup,
  val selectedSlot: Slot?,
  val onSuccessPopUpTo: Int = 0
) {
  /**
   * Writes every field, nulls included; putString with a null id still creates the key, which
   * fromBundle needs because it treats a missing key as an error.
   */
  public fun toBundle(): Bundle {
    val _bundle = Bundle()
    _bundle.putString("userId", this.userId)
    _bundle.putString("exhibitorId", this.exhibitorId)
    _bundle.putString("name", this.name)
    // SlotsGroup is tested for Parcelable first and Serializable second; a type with neither makes
    // toBundle throw rather than drop the value.
    if (Parcelable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
      _bundle.putParcelable("slots", this.slots as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
      _bundle.putSerializable("slots", this.slots as Serializable)
    } else {
      throw UnsupportedOperationException(SlotsGroup::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // selectedSlot may be null; casting to a nullable type lets null be stored under the key, and
    // fromBundle accepts it back as null.
    if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
      _bundle.putParcelable("selectedSlot", this.selectedSlot as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
      _bundle.putSerializable("selectedSlot", this.selectedSlot as Serializable?)
    } else {
      throw UnsupportedOperationException(Slot::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    _bundle.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
    return _bundle
  }

  /**
   * Field-by-field equality that stops at the first difference; slots and selectedSlot rely on the
   * data-class equality of SlotsGroup and Slot.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SelectSlotFragmentArgs) {
      return false
    }
    if (this.userId != other.userId) {
      return false
    }
    if (this.exhibitorId != other.exhibitorId) {
      return false
    }
    if (this.name != other.name) {
      return false
    }
    if (this.slots != other.slots) {
      return false
    }
    if (this.selectedSlot != other.selectedSlot) {
      return false
    }
    if (this.onSuccessPopUpTo != other.onSuccessPopUpTo) {
      return false
    }
    return true
  }

  /**
   * Nullable fields count as 0; for example, with userId and exhibitorId both null, result is
   * still 0 when name is added as 31 * 0 + name.hashCode().
   */
  public override fun hashCode(): Int {
    var result = userId?.hashCode() ?: 0
    result = 31 * result + (exhibitorId?.hashCode() ?: 0)
    result = 31 * result + name.hashCode()
    result = 31 * result + slots.hashCode()
    result = 31 * result + (selectedSlot?.hashCode() ?: 0)
    result = 31 * result + onSuccessPopUpTo
    return result
  }

  public override fun toString(): String =
      """SelectSlotFragmentArgs(userId=$userId, exhibitorId=$exhibitorId, name=$name, slots=$slots, selectedSlot=$selectedSlot, onSuccessPopUpTo=$onSuccessPopUpTo)"""

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectSlotFragmentArgs {
                // The class loader is set before any read, so serialized SlotsGroup and Slot
                // values can be resolved from the app's classes.
                bundle.classLoader = SelectSlotFragmentArgs::class.java.getClassLoader()
                val __userId : String?
                if (bundle.containsKey("userId")) {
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
                val __name : String?
                if (bundle.containsKey("name")) {
                    __name = bundle.getString("name")
                    // Unlike the ids, name is non-null, so a key that holds null throws here
                    // instead of reaching the constructor.
                    if (__name == null) {
                        throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
                }
                // Custom argument types can only be read back if they are Parcelable or Serializable.
                val __slots : SlotsGroup?
                if (bundle.containsKey("slots")) {
                    if (Parcelable::class.java.isAssignableFrom(SlotsGroup::class.java) ||
                      Serializable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
                    // The stored value is cast straight back to SlotsGroup, in whichever form
                    // toBundle wrote it.
                    __slots = bundle.get("slots") as SlotsGroup?
                } else {
              throw UnsupportedOperationException(SlotsGroup::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
          throw IllegalArgumentException("Required argument \"slots\" is missing and does not have an android:defaultValue");
            }
                if (__slots == null) {
                    throw IllegalArgumentException("Argument \"slots\" is marked as non-null but was passed a null value.")
                }
                val __selectedSlot : Slot?
                if (bundle.containsKey("selectedSlot")) {
                    if (Parcelable::class.java.isAssignableFrom(Slot::class.java) ||
                      Serializable::class.java.isAssignableFrom(Slot::class.java)) {
                    // No null check follows because selectedSlot is nullable: a null written by
                    // toBundle comes back as null, but the key itself must still be present.
                    __selectedSlot = bundle.get("selectedSlot") as Slot?
                } else {
              throw UnsupportedOperationException(Slot::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
            } else {
          throw IllegalArgumentException("Required argument \"selectedSlot\" is missing and does not have an android:defaultValue");
            }
                val __onSuccessPopUpTo : Int
                // A missing key gives 0, the same default as the constructor parameter, so both
                // ways of building the object agree.
                if (bundle.containsKey("onSuccessPopUpTo")) {
                    __onSuccessPopUpTo = bundle.getInt("onSuccessPopUpTo")
                } else {
                    __onSuccessPopUpTo = 0
                }
                return SelectSlotFragmentArgs(__userId, __exhibitorId, __name, __slots,
                    __selectedSlot, __onSuccessPopUpTo)
    }
  }
}
