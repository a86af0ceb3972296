/*
 * Reactive contact store: reads return Maybe, so they may complete empty, while writes return
 * Completable.
 */
package app.scan

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface ContactRepository {
    fun fetchContacts(): Maybe<List<ContactInfo>>
    fun getContact(id: String): Maybe<ContactInfo>
    fun save(contact: ContactInfo): Completable
    fun delete(contact: ContactInfo): Completable
    fun clearAll(): Completable
}
