package activity

import app.contacts2.Person

/**
 * Activity item about a person. User is nullable so entries without a person can still implement
 * this.
 */
interface SessionPayloadActivity : ActivityItem {
    val user: Person?

    /**
     * The person the entry is about; read only from entries that carry a user.
     */
    val payload: Person get() = requireNotNull(user)
}
