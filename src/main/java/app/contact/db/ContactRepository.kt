/*
 * Declares reactive contact storage: sync, load the whole list, save a contact, and remove one by
 * id.
 */
package app.contact.db

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContactRepository {
    fun sync(): Completable

    fun getContacts(): Single<List<Contact>>

    fun removeContact(id: String): Completable

    fun saveContact(contact: Contact): Completable
}
