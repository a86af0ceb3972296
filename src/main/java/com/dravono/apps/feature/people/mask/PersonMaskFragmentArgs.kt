/*
 * Holds the user and event ProfileMask arguments for the person mask screen and rebuilds them from
 * a Bundle. fromBundle checks userProfile and then eventProfile in the same way: the key must be
 * present, ProfileMask must be Parcelable or Serializable, and the value must be non-null, and it
 * throws on the first failure.
 */
package com.dravono.apps.feature.people.mask

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class PersonMaskFragmentArgs(
  val userProfile: ProfileMask,
  val eventProfile: ProfileMask
) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonMaskFragmentArgs {
      // This is set before any read so the bundle can load the ProfileMask class when it unpacks
      // the stored values.
      bundle.classLoader = PersonMaskFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("userProfile")) {
        throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
      }
      // ProfileMask implements Serializable, so this check passes as the code stands.
      if (!Parcelable::class.java.isAssignableFrom(ProfileMask::class.java) &&
        !Serializable::class.java.isAssignableFrom(ProfileMask::class.java)
      ) {
        throw UnsupportedOperationException(
          ProfileMask::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      // The nullable cast lets a stored null reach the check below instead of failing the cast,
      // while a value of another type still throws ClassCastException.
      val userProfile = bundle.get("userProfile") as ProfileMask?

      if (userProfile == null) {
        throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
      }

      if (!bundle.containsKey("eventProfile")) {
        throw IllegalArgumentException("Required argument \"eventProfile\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(ProfileMask::class.java) &&
        !Serializable::class.java.isAssignableFrom(ProfileMask::class.java)
      ) {
        throw UnsupportedOperationException(
          ProfileMask::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      val eventProfile = bundle.get("eventProfile") as ProfileMask?

      if (eventProfile == null) {
        throw IllegalArgumentException("Argument \"eventProfile\" is marked as non-null but was passed a null value.")
      }

      return PersonMaskFragmentArgs(userProfile, eventProfile)
    }
  }
}
