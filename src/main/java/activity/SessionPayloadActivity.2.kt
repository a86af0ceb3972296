package activity

import app.contacts2.Person

/**
 * Activity item whose content is a Person payload.
 */
interface SessionPayloadActivity : ActivityItem {
    val payload: Person
}
