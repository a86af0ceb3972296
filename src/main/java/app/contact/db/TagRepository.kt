/*
 * Declares tag storage: sync, load all ContactTag values, save one.
 */
package app.contact.db

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TagRepository {
    fun sync(): Completable

    fun getTags(): Single<List<ContactTag>>

    fun saveTag(tag: ContactTag): Completable
}
