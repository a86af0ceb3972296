/*
 * Converts the program carousel's start position and fragment factory to and from a Bundle.
 * toBundle writes the same two keys that fromBundle reads, so a round trip with startPosition 3
 * reads back 3. Both keys are required, and the factory may not be null.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class ProgramCarouselFragmentArgs(
  val startPosition: Int,
  val factory: ProgramFragmentFactory
) {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putInt("startPosition", this.startPosition)
    // Parcelable is tried first, so a factory that is both kinds is stored as Parcelable; if it is
    // neither, the method throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(ProgramFragmentFactory::class.java)) {
      __result.putParcelable("factory", this.factory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProgramFragmentFactory::class.java)) {
      __result.putSerializable("factory", this.factory as Serializable)
    } else {
      throw UnsupportedOperationException(ProgramFragmentFactory::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramCarouselFragmentArgs {
      val __bundle = bundle
      // This is needed so the stored factory can be unpacked with this module's classes.
      __bundle.classLoader = ProgramCarouselFragmentArgs::class.java.classLoader
      var __startPosition : Int? = null
      // getInt returns 0 for a missing key, so presence is checked first.
      if (__bundle.containsKey("startPosition")) {
        __startPosition = __bundle.getInt("startPosition")
      } else {
        throw IllegalArgumentException(
            "Required argument \"startPosition\" is missing and does not have an android:defaultValue")
      }
      var __factory : ProgramFragmentFactory? = null
      if (__bundle.containsKey("factory")) {
        if (Parcelable::class.java.isAssignableFrom(ProgramFragmentFactory::class.java) || Serializable::class.java.isAssignableFrom(ProgramFragmentFactory::class.java)) {
          __factory = __bundle.get("factory") as ProgramFragmentFactory?
        } else {
          throw UnsupportedOperationException(ProgramFragmentFactory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A factory key that holds null is present but is still rejected here.
        if (__factory == null) {
          throw IllegalArgumentException(
              "Argument \"factory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"factory\" is missing and does not have an android:defaultValue")
      }
      return ProgramCarouselFragmentArgs(__startPosition, __factory)
    }
  }
}
