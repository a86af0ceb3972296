/*
 * Converts carousel start arguments to and from a Bundle under the keys "startPosition" and
 * "fragmentFactory". toBundle picks a storage form by checking at runtime which interface the
 * factory class implements. fromBundle reads both values back and throws on a missing key or a
 * null factory.
 */
package com.dravono.apps.feature.bravano

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class BravanoCarouselFragmentArgs(
  val startPosition: Int,
  val fragmentFactory: ExhibitorFragmentFactory
) {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("startPosition", this.startPosition)
    // ExhibitorFragmentFactory implements Parcelable, so this branch stores it; if the bundle is
    // later parcelled, the factory keeps its list but its startIndex resets to 0.
    if (Parcelable::class.java.isAssignableFrom(ExhibitorFragmentFactory::class.java)) {
      result.putParcelable("fragmentFactory", this.fragmentFactory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ExhibitorFragmentFactory::class.java)) {
      result.putSerializable("fragmentFactory", this.fragmentFactory as Serializable)
    } else {
      throw UnsupportedOperationException(ExhibitorFragmentFactory::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object BundleFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BravanoCarouselFragmentArgs {
      // Sets this module's class loader so the parcelled factory and its items can be rebuilt when
      // the bundle is unmarshalled.
      bundle.classLoader = BravanoCarouselFragmentArgs::class.java.classLoader
      val __startPosition : Int
      if (bundle.containsKey("startPosition")) {
        __startPosition = bundle.getInt("startPosition")
      } else {
        throw IllegalArgumentException("Required argument \"startPosition\" is missing and does not have an android:defaultValue")
      }
      val __fragmentFactory : ExhibitorFragmentFactory?
      if (bundle.containsKey("fragmentFactory")) {
        if (Parcelable::class.java.isAssignableFrom(ExhibitorFragmentFactory::class.java) ||
            Serializable::class.java.isAssignableFrom(ExhibitorFragmentFactory::class.java)) {
          // Whether it was stored as Parcelable or Serializable, the value is read untyped and
          // cast back to the factory type.
          __fragmentFactory = bundle.get("fragmentFactory") as ExhibitorFragmentFactory?
          if (__fragmentFactory == null) {
            throw IllegalArgumentException("Argument \"fragmentFactory\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ExhibitorFragmentFactory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fragmentFactory\" is missing and does not have an android:defaultValue")
      }
      return BravanoCarouselFragmentArgs(__startPosition, __fragmentFactory)
    }
  }
}
