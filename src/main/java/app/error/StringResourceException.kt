/*
 * Exception carrying only an Int stringRes, with no message or cause.
 */
package app.error

class StringResourceException(
    val stringRes: Int
) : Exception()
