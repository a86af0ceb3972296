/*
 * Carries the carousel's start position and page factory between screens. toBundle writes them
 * under "startPosition" and "factory", and fromBundle reads the same keys back into a new
 * instance. The factory is stored as Parcelable or Serializable, depending on the interfaces its
 * class implements. fromBundle rejects a bundle that lacks either key or holds a null factory.
 */
package com.dravono.apps.feature.people

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class PeopleCarouselFragmentArgs(
    val startPosition: Int,
    val factory: PeopleFragmentFactory
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("startPosition", this.startPosition)
        if (Parcelable::class.java.isAssignableFrom(PeopleFragmentFactory::class.java)) {
            result.putParcelable("factory", this.factory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PeopleFragmentFactory::class.java)) {
            result.putSerializable("factory", this.factory as Serializable)
        } else {
            throw UnsupportedOperationException(PeopleFragmentFactory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PeopleCarouselFragmentArgs {
            // Set before reading so the bundle can rebuild the app's own factory class when it
            // unpacks the stored object.
            bundle.classLoader = PeopleCarouselFragmentArgs::class.java.classLoader
            val __startPosition : Int
            // There is no default, so a bundle that lacks this key fails with
            // IllegalArgumentException instead of starting at 0.
            if (bundle.containsKey("startPosition")) {
                __startPosition = bundle.getInt("startPosition")
            } else {
                throw IllegalArgumentException("Required argument \"startPosition\" is missing and does not have an android:defaultValue")
            }
            val __factory : PeopleFragmentFactory?
            if (bundle.containsKey("factory")) {
                if (Parcelable::class.java.isAssignableFrom(PeopleFragmentFactory::class.java) ||
                    Serializable::class.java.isAssignableFrom(PeopleFragmentFactory::class.java)) {
                    // The stored value is cast back to the factory type, so a value of another
                    // type under this key fails the cast.
                    __factory = bundle.get("factory") as PeopleFragmentFactory?
                } else {
                    throw UnsupportedOperationException(PeopleFragmentFactory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__factory == null) {
                    throw IllegalArgumentException("Argument \"factory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"factory\" is missing and does not have an android:defaultValue")
            }
            return PeopleCarouselFragmentArgs(__startPosition, __factory)
        }
    }
}
