package activity

import app.contacts2.Person

/**
 * User is nullable so entries without a person can still implement this.
 */
interface SessionPayloadActivity {
    val user: Person?
}
