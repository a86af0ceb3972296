/*
 * Gives Java and Kotlin code many named ways to log, and all of them funnel into the two log
 * functions. Text goes to AppLogger.logMessage and throwables go to AppLogger.logThrowable.
 */
package logging

import util.AppLogger

/**
 * Static logging entry point: messages and throwables go to the logger [AppLogger] delegates to.
 * The level names are kept apart only at the call sites; every message is logged the same way.
 */
object Logger {

    @JvmStatic
    fun log(message: String) = AppLogger.logMessage(message)

    @JvmStatic
    @JvmOverloads
    fun log(throwable: Throwable, message: String? = null) {
        message?.let { AppLogger.logMessage(it) }
        AppLogger.logThrowable(throwable)
    }

    /**
     * From here on, each function only forwards to log, choosing the text form or the throwable
     * form by its parameters.
     */
    @JvmStatic
    fun d(message: String) = log(message)

    @JvmStatic
    @JvmOverloads
    fun d(throwable: Throwable, message: String? = null) = log(throwable, message)

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun logDebug(message: String) = log(message)

    @JvmStatic
    fun info(message: String) = log(message)

    @JvmStatic
    fun logMessage(message: String) = log(message)

    @JvmStatic
    fun w(message: String) = log(message)

    @JvmStatic
    fun warn(message: String) = log(message)

    @JvmStatic
    fun warning(message: String) = log(message)

    @JvmStatic
    @JvmOverloads
    fun logWarning(throwable: Throwable, message: String? = null) = log(throwable, message)

    @JvmStatic
    fun e(message: String) = log(message)

    @JvmStatic
    @JvmOverloads
    fun e(throwable: Throwable, message: String? = null) = log(throwable, message)

    @JvmStatic
    fun error(message: String) = log(message)

    @JvmStatic
    @JvmOverloads
    fun error(throwable: Throwable, message: String? = null) = log(throwable, message)

    @JvmStatic
    fun errorWithMessage(throwable: Throwable, message: String) = log(throwable, message)

    @JvmStatic
    fun logError(message: String) = log(message)

    @JvmStatic
    @JvmOverloads
    fun logError(throwable: Throwable, message: String? = null) = log(throwable, message)

    @JvmStatic
    fun logErrorWithMessage(throwable: Throwable, message: String) = log(throwable, message)

    @JvmStatic
    fun logException(throwable: Throwable) = log(throwable)

    @JvmStatic
    @JvmOverloads
    fun logThrowable(throwable: Throwable, message: String? = null) = log(throwable, message)

    /**
     * Takes the message first and the throwable second, the reverse of the other throwable forms,
     * and passes them to log in its own order.
     */
    @JvmStatic
    fun reportError(message: String, throwable: Throwable) = log(throwable, message)
}
