/*
 * Contract for a log sink: attributes, user id, messages and exceptions.
 */
package app.logging

interface Logger {
    fun setAttribute(key: String, value: String)
    fun setUserId(userId: String)
    fun log(message: String)
    fun logException(ex: Throwable)
}
