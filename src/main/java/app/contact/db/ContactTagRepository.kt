package app.contact.db

import ed.b_2
import ed.u_2

/**
 * Resolves tags to contacts through ContactTagJoin rows added here.
 */
interface ContactTagRepository {
    fun sync(): b_2

    fun addContactTag(contactTag: ContactTagJoin): b_2

    fun getContactsForTag(tag: String): u_2<List<Contact>>
}
