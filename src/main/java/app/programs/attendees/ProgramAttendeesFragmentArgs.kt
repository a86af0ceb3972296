/*
 * Rebuilds the attendees screen's two string arguments from a navigation Bundle, matching the
 * "programId" and "eventId" keys written by ProgramActions.attendees. fromBundle throws
 * IllegalArgumentException when either key is missing or holds null, so a returned instance always
 * carries both ids.
 */
package app.programs.attendees

import android.os.Bundle

data class ProgramAttendeesFragmentArgs(
    val programId: String,
    val eventId: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramAttendeesFragmentArgs {
            // The class loader is set before any reads so the Bundle can unpack values that need
            // this module's classes.
            bundle.setClassLoader(ProgramAttendeesFragmentArgs::class.java.classLoader)
            // containsKey separates a missing key from one stored as null, and each case gets its
            // own message.
            val __programId : String?
            if (bundle.containsKey("programId")) {
                __programId = bundle.getString("programId")
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return ProgramAttendeesFragmentArgs(__programId, __eventId)
        }
    }
}
