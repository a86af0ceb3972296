/*
 * Reads the required event group type from a fragment's argument Bundle under the key "type".
 * fromBundle first sets the class loader so the stored value can be unmarshalled, then checks that
 * the type is Parcelable or Serializable before casting. A missing key or a null value throws
 * IllegalArgumentException.
 */
package com.dravono.apps.feature.community.event.list

import android.os.Bundle
import android.os.Parcelable
import com.dravono.apps.feature.community.model.EventGroupType
import java.io.Serializable

data class EventListFragmentArgs(
    val type: EventGroupType
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventListFragmentArgs {
            bundle.setClassLoader(EventListFragmentArgs::class.java.classLoader)
            val __type : EventGroupType?
            if (bundle.containsKey("type")) {
                // Every enum is Serializable, so an enum type always passes this check.
                if (Parcelable::class.java.isAssignableFrom(EventGroupType::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventGroupType::class.java)) {
                    __type = bundle.get("type") as EventGroupType?
                } else {
                    throw UnsupportedOperationException(EventGroupType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return EventListFragmentArgs(__type)
        }
    }
}
