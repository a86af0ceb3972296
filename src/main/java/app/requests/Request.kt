/*
 * Common shape of the request items; because the class is sealed, its subclasses must sit in this
 * module and package, and when expressions over it can be exhaustive.
 */
package app.requests

import app.contacts2.Person
import org.threeten.bp.ZonedDateTime as DateTimeValue

sealed class Request {
    abstract val id: String

    abstract val user: Person
    abstract val message: String?
    abstract val seen: Boolean

    abstract val sentAt: DateTimeValue

    abstract val state: RequestState

    abstract fun copyWithState(state: RequestState, seen: Boolean): Request
}
