package app.contact.db

import ed.b_2
import ed.u_2

/**
 * Contact storage; sync, remove and save report completion only, with no value.
 */
interface ContactRepository {
    fun sync(): b_2

    fun getContacts(): u_2<List<Contact>>

    fun removeContact(id: String): b_2

    fun saveContact(contact: Contact): b_2
}
