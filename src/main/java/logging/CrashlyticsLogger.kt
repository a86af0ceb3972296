/*
 * Implements Logger by passing each call to a FirebaseCrashlytics instance: attributes become
 * custom keys, messages go to the crash log and throwables are recorded as non-fatal exceptions.
 */
package logging

import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(private val crashlytics: FirebaseCrashlytics) : Logger {

    override fun setAttribute(key: String, value: String) = crashlytics.setCustomKey(key, value)

    /**
     * The ID is stored both as the Crashlytics user and as the custom key user_id, so it also
     * shows among the keys.
     */
    override fun setUserId(userId: String) {
        crashlytics.setUserId(userId)
        crashlytics.setCustomKey(USER_ID_ATTRIBUTE_KEY, userId)
    }

    override fun log(message: String) = crashlytics.log(message)

    override fun logException(throwable: Throwable) = crashlytics.recordException(throwable)

    private companion object {
        const val USER_ID_ATTRIBUTE_KEY = "user_id"
    }
}
