/*
 * Holds the four arguments of the playlist screen and converts them to and from a Bundle under the
 * keys viewId, eventId, label and color. fromBundle throws IllegalArgumentException when a key is
 * absent or a string value is null. Because toBundle writes all four keys with non-null strings,
 * its output always reads back, while any other Bundle must carry all four keys.
 */
package com.dravono.apps.feature.sessions.playlist

import android.os.Bundle

data class ProgramPlaylistFragmentArgs(
    val viewId: String,
    val eventId: String,
    val label: String,
    val color: Int
) {

    /**
     * The keys written here must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("viewId", this@ProgramPlaylistFragmentArgs.viewId)
            putString("eventId", this@ProgramPlaylistFragmentArgs.eventId)
            putString("label", this@ProgramPlaylistFragmentArgs.label)
            putInt("color", this@ProgramPlaylistFragmentArgs.color)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramPlaylistFragmentArgs {
            // The class loader is set before reading so the Bundle unparcels its values with this
            // class's loader.
            bundle.classLoader = ProgramPlaylistFragmentArgs::class.java.classLoader
            if (bundle.containsKey("viewId").not()) throw IllegalArgumentException("Required argument \"viewId\" is missing and does not have an android:defaultValue")
            val viewId = bundle.getString("viewId")
                ?: throw IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.")
            if (bundle.containsKey("eventId").not()) throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            val eventId = bundle.getString("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
            if (bundle.containsKey("label").not()) throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            val label = bundle.getString("label")
                ?: throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
            // color is only checked for presence: getInt returns 0 when the stored value is not an
            // Int, so reading color never throws.
            if (bundle.containsKey("color").not()) throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            val color = bundle.getInt("color")
            return ProgramPlaylistFragmentArgs(viewId, eventId, label, color)
        }
    }
}
