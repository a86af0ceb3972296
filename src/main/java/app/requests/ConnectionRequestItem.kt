/*
 * Turns a fetched connection request into an immutable item of the sealed Request family.
 * fromRequest builds it in state IDLE, and later state changes go through copyWithState, which
 * returns a new copy instead of changing this one.
 */
package app.requests

import app.contacts2.Person
import app.datetime.toEventPersonItem
import app.datetime.toUserItem
import api.graphql.parseOffsetDateTime
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class ConnectionRequestItem(
    override val id: String,
    override val user: Person,
    override val message: String?,
    override val seen: Boolean,
    override val state: RequestState,
    override val sentAt: DateTimeValue
) : Request() {

    /**
     * Keeps id, user, message and sentAt and replaces only seen and state, so callers must keep
     * the returned object.
     */
    override fun copyWithState(state: RequestState, seen: Boolean): Request {
        return this.copy(seen = seen, state = state)
    }

    /**
     * Prints the ConnectionRequest prefix instead of the data class's default name,
     * ConnectionRequestItem.
     */
    override fun toString(): String {
        return "ConnectionRequest(id=$id, user=$user, message=$message, seen=$seen, state=$state, sentAt=$sentAt)"
    }

    companion object ConnectionRequestFactory {
        /**
         * Returns null only when neither person source yields a Person; state is always IDLE here
         * and is never read from the request.
         */
        fun fromRequest(request: ConnectionRequest): ConnectionRequestItem? {
            // Falls back to the plain user info when no event person can be built
            val user = request.eventPerson?.fragments?.basicEventPersonInfo?.toEventPersonItem()
                ?: request.user.fragments.basicUserInfo?.toUserItem()
                ?: return null

            return ConnectionRequestItem(
                id = request.id,
                user = user,
                message = request.message,
                seen = request.seen,
                state = RequestState.IDLE,
                sentAt = request.date.parseOffsetDateTime()
            )
        }
    }
}
