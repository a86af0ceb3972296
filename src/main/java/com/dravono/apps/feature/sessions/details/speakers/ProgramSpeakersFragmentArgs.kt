/*
 * Reads the fragment's three required string arguments from a Bundle into an immutable data class.
 * The keys are checked in order, programId, then eventId, then title. The first key that is absent
 * or null stops parsing with an IllegalArgumentException naming that argument.
 */
package com.dravono.apps.feature.sessions.details.speakers

import android.os.Bundle

public data class ProgramSpeakersFragmentArgs(
  public val programId: String,
  public val eventId: String,
  public val title: String,
) {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProgramSpeakersFragmentArgs {
      bundle.classLoader = ProgramSpeakersFragmentArgs::class.java.classLoader
      val __programId : String?
      if (bundle.containsKey("programId")) {
        // getString also returns null when the key holds a value that is not a String, so that
        // case is rejected as null too. For example, a bundle that has programId and eventId but
        // no title key fails only at the title check.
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
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return ProgramSpeakersFragmentArgs(__programId, __eventId, __title)
    }
  }
}
