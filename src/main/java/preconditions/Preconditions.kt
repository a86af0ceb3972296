/*
 * Null checks that return the argument unchanged or throw NullPointerException, the second with
 * message.toString() as its text.
 */
package preconditions

import java.util.Objects

object Preconditions {

    @JvmStatic
    fun <T> requireNonNull(obj: T?) = Objects.requireNonNull(obj)

    @JvmStatic
    fun <T> requireNonNullWithMessage(obj: T?, message: Any?) =
        if (obj != null) obj else throw NullPointerException(message.toString())
}
