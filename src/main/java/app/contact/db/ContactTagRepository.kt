/*
 * Declares syncing tag links, adding one contact-tag pair, and loading the contacts carrying a
 * tag.
 */
package app.contact.db

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContactTagRepository {
    fun sync(): Completable

    fun addContactTag(contactTag: ContactTagJoin): Completable

    fun getContactsForTag(tag: String): Single<List<Contact>>
}
