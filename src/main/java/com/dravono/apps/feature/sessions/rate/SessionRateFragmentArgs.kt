/*
 * Carries the five navigation arguments of the rate screen and converts them to and from a Bundle,
 * using keys that match the property names. fromBundle demands that every key be present and
 * rejects null for sessionName and sessionId, but it accepts a present feedback key whose value is
 * null.
 */
package com.dravono.apps.feature.sessions.rate

import android.os.Bundle

/**
 * rate is the grade the screen opens with; backendRate, the stored grade, is what the fragment
 * compares against.
 */
public data class SessionRateFragmentArgs(
        val sessionName: String,
        val rate: Float,
        val feedback: String?,
        val sessionId: String,
        val backendRate: Float
) {
    /**
     * feedback is written even when null, so a Bundle from toBundle always holds all five keys and
     * passes fromBundle.
     */
    public fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("sessionName", this.sessionName)
        __result.putFloat("rate", this.rate)
        __result.putString("feedback", this.feedback)
        __result.putString("sessionId", this.sessionId)
        __result.putFloat("backendRate", this.backendRate)
        return __result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SessionRateFragmentArgs {
            var rate: Float
            var feedback: String?
            var sessionId: String?
            var backendRate: Float

            // Set before any read so that values are unparcelled with this class's loader.
            bundle.classLoader = SessionRateFragmentArgs::class.java.classLoader
            val sessionName : String?
            if (bundle.containsKey("sessionName")) {
                sessionName = bundle.getString("sessionName")
                if (sessionName == null) {
                    throw IllegalArgumentException("Argument \"sessionName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionName\" is missing and does not have an android:defaultValue")
            }

            // getFloat would return 0 for a missing key, so the containsKey check is what makes
            // rate required.
            if (bundle.containsKey("rate")) {
                rate = bundle.getFloat("rate")
            } else {
                throw IllegalArgumentException("Required argument \"rate\" is missing and does not have an android:defaultValue")
            }

            // Only presence is checked here; a null value yields a null feedback, which the
            // fragment compares against the user's text.
            if (bundle.containsKey("feedback")) {
                feedback = bundle.getString("feedback")
            } else {
                throw IllegalArgumentException("Required argument \"feedback\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("sessionId")) {
                sessionId = bundle.getString("sessionId")
                if (sessionId == null) {
                    throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("backendRate")) {
                backendRate = bundle.getFloat("backendRate")
            } else {
                throw IllegalArgumentException("Required argument \"backendRate\" is missing and does not have an android:defaultValue")
            }

            // sessionId is declared String? but is smart-cast to String after the null check
            // above.
            return SessionRateFragmentArgs(sessionName, rate, feedback, sessionId, backendRate)
        }
    }
}
