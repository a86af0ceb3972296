/*
 * Moves the exhibitor and event ids into and out of a Bundle, using the same two keys in both
 * directions.
 */
package app.exhibitor

import android.os.Bundle

/**
 * The arguments of an exhibitor's members screen.
 */
data class ExhibitorMembersFragmentArgs(val exhibitorId: String, val eventId: String) {

    fun toBundle() = Bundle().apply {
        putString("exhibitorId", exhibitorId)
        putString("eventId", eventId)
    }

    companion object {
        /**
         * A bundle missing either key fails with IllegalArgumentException naming the absent
         * argument.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ExhibitorMembersFragmentArgs(
            requireNotNull(bundle.getString("exhibitorId")) { "Required argument \"exhibitorId\" is missing" },
            requireNotNull(bundle.getString("eventId")) { "Required argument \"eventId\" is missing" }
        )
    }
}
