/*
 * Holds the five arguments of the exhibitor details screen and converts them to and from a Bundle.
 * toBundle writes each field under its own key, and fromBundle reads the same keys back.
 * fromBundle checks them in the order exhibitorId, eventId, info, label, displayHint and throws
 * IllegalArgumentException at the first key that is missing. Both sides use the same plain string
 * keys, so renaming a key in only one method breaks the round trip.
 */
package com.dravono.apps.feature.bravano.details

import android.os.Bundle
import android.os.Parcelable
import com.dravono.apps.feature.bravano.details.model.InfoSection
import java.io.Serializable

data class ExhibitorFragmentArgs(
  val exhibitorId: String,
  val eventId: String,
  val info: InfoSection?,
  val label: String,
  val displayHint: Boolean,
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("exhibitorId", this.exhibitorId)
    result.putString("eventId", this.eventId)
    // The branch is chosen by InfoSection's class, not by the value, so a null info still goes
    // through putParcelable or putSerializable.
    if (Parcelable::class.java.isAssignableFrom(InfoSection::class.java)) {
      result.putParcelable("info", this.info as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(InfoSection::class.java)) {
      result.putSerializable("info", this.info as Serializable?)
    } else {
      throw UnsupportedOperationException(InfoSection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }

    result.putString("label", this.label)
    result.putBoolean("displayHint", this.displayHint)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExhibitorFragmentArgs {
      // Setting the class loader before any read lets Parcelable values such as info be
      // unmarshalled with this class's classes.
      bundle.classLoader = ExhibitorFragmentArgs::class.java.classLoader
      val exhibitorId: String
      if (bundle.containsKey("exhibitorId")) {
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        exhibitorId = bundle.getString("exhibitorId") ?: throw IllegalArgumentException("Argument \"exhibitorId\" is marked as non-null but was passed a null value.")
        val eventId: String
        if (bundle.containsKey("eventId")) {
          eventId = bundle.getString("eventId") ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
          val info: InfoSection?
          if (bundle.containsKey("info")) {
            if (!Parcelable::class.java.isAssignableFrom(InfoSection::class.java) && !Serializable::class.java.isAssignableFrom(InfoSection::class.java)) {
              throw UnsupportedOperationException(InfoSection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The cast accepts null, so a present key with a null value gives a null info, while a
            // value of another type throws ClassCastException.
            info = bundle.get("info") as InfoSection?
            val label: String
            if (bundle.containsKey("label")) {
              label = bundle.getString("label") ?: throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
              val displayHint: Boolean
              if (bundle.containsKey("displayHint")) {
                // getBoolean would return false for an absent key, so the containsKey check above
                // is what makes displayHint required.
                displayHint = bundle.getBoolean("displayHint")
                return ExhibitorFragmentArgs(exhibitorId, eventId, info, label, displayHint)
              } else {
                throw IllegalArgumentException("Required argument \"displayHint\" is missing and does not have an android:defaultValue")
              }
            } else {
              throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
          } else {
            throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
          }
        } else {
          throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
        }
      } else {
        throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
