/*
 * Fans each Logger call out to every wrapped logger in list order; an empty list makes every call
 * a no-op.
 */
package app.logging

class CompositeLogger(private val loggers: List<Logger>) : Logger {
    override fun setAttribute(key: String, value: String) {
        loggers.forEach { it.setAttribute(key, value) }
    }

    override fun setUserId(userId: String) {
        loggers.forEach { it.setUserId(userId) }
    }

    override fun log(message: String) {
        loggers.forEach { it.log(message) }
    }

    override fun logException(ex: Throwable) {
        loggers.forEach { it.logException(ex) }
    }
}
