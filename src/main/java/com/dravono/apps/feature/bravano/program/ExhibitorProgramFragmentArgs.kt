/*
 * Holds the three required fragment arguments and rebuilds them from a Bundle. fromBundle checks
 * the keys in the order exhibitorId, eventId, programFormat and throws on the first missing or
 * null value. The format must be a type a Bundle can carry.
 */
package com.dravono.apps.feature.bravano.program

import android.os.Bundle
import android.os.Parcelable
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.io.Serializable

data class ExhibitorProgramFragmentArgs(
    val exhibitorId: String,
    val eventId: String,
    val programFormat: ProgramFormat
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorProgramFragmentArgs {
            // Set so that any custom Parcelable values in the bundle are unmarshalled with this
            // class's class loader.
            bundle.classLoader = ExhibitorProgramFragmentArgs::class.java.classLoader
            // A missing key and a key with a null value throw IllegalArgumentException with
            // different messages, so the message tells which case occurred.
            if (!bundle.containsKey("exhibitorId")) {
                throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue")
            }
            val exhibitorId = bundle.getString("exhibitorId") ?: throw IllegalArgumentException("Argument \"exhibitorId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("eventId")) {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val eventId = bundle.getString("eventId") ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("programFormat")) {
                throw IllegalArgumentException("Required argument \"programFormat\" is missing and does not have an android:defaultValue")
            }
            // Rejects a format type that a Bundle cannot carry; enums pass, because every Kotlin
            // enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ProgramFormat::class.java) &&
                !Serializable::class.java.isAssignableFrom(ProgramFormat::class.java)
            ) {
                throw UnsupportedOperationException(ProgramFormat::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped get is cast to a nullable ProgramFormat, so a stored null reaches the
            // error below instead of failing the cast.
            val programFormat = bundle.get("programFormat") as ProgramFormat?
                ?: throw IllegalArgumentException("Argument \"programFormat\" is marked as non-null but was passed a null value.")

            return ExhibitorProgramFragmentArgs(exhibitorId, eventId, programFormat)
        }
    }
}
