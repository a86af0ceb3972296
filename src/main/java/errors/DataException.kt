/*
 * Unchecked exception for data errors, optionally wrapping the underlying cause.
 */
package errors

open class DataException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
