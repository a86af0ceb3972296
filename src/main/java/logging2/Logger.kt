package logging2

/**
 * Receives log messages.
 */
interface Logger {

    /**
     * Logs a message with a priority, an associated error and arguments.
     */
    fun log(priority: Int, message: String, throwable: Throwable, vararg args: Any)
}
