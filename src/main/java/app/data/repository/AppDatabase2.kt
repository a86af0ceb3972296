package app.data.repository

import app.contact.db.Contact
import app.contact.db.ContactTag
import app.contact.db.ContactTagJoin
import logging.Logger
import app.rx.SchedulerProvider
import app.rx.combine.subscribeBy
import app.scan.ContactInfo
import app.scan.OfflineScan
import app.scan.ScannedConnection
import app.time.DateTimeProvider
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.db.room.model.event.Event
import ed.Completable
import ed.Single
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * Users and offline scans live in nonPurgeableDb; contacts, tags, events and contact info live in
 * appDatabase.
 */
class AppDatabase2(
    private val realmConfiguration: RealmConfiguration,
    private val dateProvider: DateTimeProvider,
    private val nonPurgeableDb: NonPurgeableDatabase,
    private val appDatabase: AppDatabase,
    private val schedulerProvider: SchedulerProvider,
) {

    /* ************** USERS ******************* */

    fun getUsers() = nonPurgeableDb.cacheDao.getAllUsers()
    fun saveUser(user: ScannedConnection) = nonPurgeableDb.cacheDao.saveUser(user)
    /* **************************************** */

    /* ************** CONTACTS ******************* */
    fun getContacts() = appDatabase.recordDao.all
    fun deleteContact(id: String) = appDatabase.recordDao.deleteById(id)

    fun getContactTags() = appDatabase.contactTagDao.all

    /**
     * sessionDao holds the ContactTagJoin rows written by saveContactTags.
     */
    fun getContactsByTag(tag: String) = appDatabase.sessionDao.getByTag(tag)

    /**
     * Existing tags and contact-tag links are cleared and rebuilt from the given pairs, so tags
     * missing from the list are dropped.
     */
    fun saveContacts(contacts: List<Pair<Contact, List<ContactTag>>>): Completable {
        val saveContactsAndTagsRelations = contacts
            .map { (c, tags) ->
                val contact = c
                val tags = tags
                Completable.g(listOf(
                    appDatabase.recordDao.insert(contact),
                    contact.saveContactTags(tags),
                ))
            }

        return appDatabase.contactTagDao.deleteAll().c(deleteAllTags())
            .c(Completable.merge(saveContactsAndTagsRelations))
    }

    // Clears the tags and their links to contacts.
    private fun deleteAllTags(): Completable {
        return Completable.merge(listOf(
            appDatabase.contactTagDao.deleteAll(),
            appDatabase.sessionDao.deleteAll(),
        ))
    }

    /**
     * Each tag is inserted with a ContactTagJoin to this contact's id, so a tag shared by several
     * contacts is inserted once per contact.
     */
    private fun Contact.saveContactTags(tags: List<ContactTag>): Completable {
        return Completable.merge(tags.map { tag ->
            val relation = ContactTagJoin(contactId = this.id, tagId = tag.id)

            return@map Completable.g(listOf(
                appDatabase.contactTagDao.insert(tag),
                appDatabase.sessionDao.insert(relation),
            ))
        })
    }
    /* **************************************** */

    /* ************** EVENTS ******************* */
    fun getEvents(limit: Int) = appDatabase.visitDao.getCachedEvents(limit)
    fun getEvent(eventId: String) = appDatabase.visitDao.getEventById(eventId)
    fun observeEvents() = appDatabase.visitDao.observeCachedEvents()

    fun saveEvent(event: Event): Completable =
        appDatabase.visitDao.saveCache(event)
    /* **************************************** */

    /* ************** SCAN ******************* */
    fun getScans() = nonPurgeableDb.offlineScanDao.getScans()

    /**
     * Empty content fails with IllegalArgumentException and nothing is written.
     */
    fun createScan(
        content: String,
        hostEventId: String?,
        author: String?,
        notes: String?,
        tags: List<String>?,
    ): Single<OfflineScan> =
        if (content.isEmpty()) Single.error(IllegalArgumentException("Empty content!"))
        else {
            // The scan is stamped with the current time from dateProvider, and its id starts at 0.
            val scan = OfflineScan(0L, content, dateProvider.now(), hostEventId, author, notes, tags)
            // The returned scan carries the id emitted by the insert instead of 0.
            nonPurgeableDb.offlineScanDao.insert(scan).map { scan.copy(id = it) }
        }

    fun saveScan(scan: OfflineScan) = nonPurgeableDb.offlineScanDao.insert(scan)
    fun observeScans() = nonPurgeableDb.offlineScanDao.observe()
    fun deleteScan(scan: OfflineScan) = nonPurgeableDb.offlineScanDao.delete(scan)

    /* ************** INFO ******************* */
    fun getAllInfos() = appDatabase.tabDao.all
    fun insertInfo(info: ContactInfo) = appDatabase.tabDao.insert(info)
    fun updateInfo(info: ContactInfo) = appDatabase.tabDao.replace(info)
    fun getInfoByConnection(connectionId: String) = appDatabase.tabDao.findById(connectionId)

    /* ************** UTIL ******************* */
    private fun <R> withRealm(block: (Realm) -> R) =
        Realm.O0(realmConfiguration).use { realm ->
            if (!realm.a0()) {
                realm.f0()
            }

            block.invoke(realm)
        }


    /**
     * Only the cacheDao data is cleared here, and offline scans are kept.
     */
    fun clearNonPurgeableData(): Completable {
        return nonPurgeableDb.cacheDao.deleteAll()
    }

    /**
     * A failure to clear the app database is only logged and never reaches the caller.
     */
    fun clearAppDatabase() {
        appDatabase.clear()
            .A(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { Logger.error(it, "Error clearing app database!") }) {
                Logger.info("App database cleaned!")
            }

        // The Realm is opened from realmConfiguration and closed by use once the block returns.
        withRealm {
            it.y0 { realm -> realm.y() }
        }
    }
}
