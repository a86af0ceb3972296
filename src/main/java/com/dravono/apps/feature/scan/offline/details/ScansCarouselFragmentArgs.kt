/*
 * Rebuilds the carousel's start position and fragment factory from a Bundle. It throws at once
 * when either value is missing or the factory is null.
 */
package com.dravono.apps.feature.scan.offline.details

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class ScansCarouselFragmentArgs(
        val startPosition: Int,
        val factory: ScansFragmentFactory
) {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ScansCarouselFragmentArgs {
            // Set before reading so that the factory, a class of this app, is deserialized with
            // the app's class loader.
            bundle.classLoader = ScansCarouselFragmentArgs::class.java.classLoader
            val _startPosition: Int
            if (bundle.containsKey("startPosition")) {
                _startPosition = bundle.getInt("startPosition")
            } else {
                throw IllegalArgumentException("Required argument \"startPosition\" is missing and does not have an android:defaultValue")
            }

            val _factory: ScansFragmentFactory?
            if (bundle.containsKey("factory")) {
                // Checks at runtime that the factory type can be stored in a Bundle. If it cannot,
                // reading is refused with an exception.
                if (Parcelable::class.java.isAssignableFrom(ScansFragmentFactory::class.java) || Serializable::class.java.isAssignableFrom(ScansFragmentFactory::class.java)) {
                    _factory = bundle.get("factory") as ScansFragmentFactory?
                } else {
                    throw UnsupportedOperationException(ScansFragmentFactory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, which keeps factory non-null
                // in the returned args.
                if (_factory == null) {
                    throw IllegalArgumentException("Argument \"factory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"factory\" is missing and does not have an android:defaultValue")
            }

            return ScansCarouselFragmentArgs(_startPosition, _factory)
        }
    }
}
