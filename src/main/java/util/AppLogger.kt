package util

import app.logging.CompositeLogger
import app.logging.Logger
import java.util.Locale

/**
 * Logging helper object.
 */
object AppLogger {
    /**
     * The implementation of [Logger] to which this object delegates.
     */
    private var logger: Logger = CompositeLogger(emptyList())

    /**
     * Overrides the implementation of [Logger] to which this object delegates.
     */
    fun setLogger(logger: Logger) {
        // Replaces the target for every later call; earlier calls went to the previous logger.
        this.logger = logger
    }

    /**
     * Logs a simple message.
     */
    fun logMessage(message: String) {
        // Until setLogger is called, messages go to a composite of no loggers.
        logger.log(message)
    }

    /**
     * Logs a throwable.
     */
    fun logThrowable(throwable: Throwable) {
        logger.logException(throwable)
    }

    /**
     * Computes the current locale, and adds this information to the logs.
     */
    fun logLocale() {
        // Reads the default locale at call time, so call again after it changes.
        logger.setAttribute("language", Locale.getDefault().toString())
    }

    /**
     * Stores a key in the logs, in order to identify which user these logs belong to.
     */
    fun setUserId(userId: String) {
        logger.setUserId(userId)
    }

}
