/*
 * Sealed base for the app's exceptions, forwarding message and cause to Exception.
 */
package app.error

sealed class AppException(message: String?, cause: Throwable?) : Exception(message, cause)
