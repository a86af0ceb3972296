/*
 * Wraps two databases and a Realm store behind Rx-returning calls, grouped into users, contacts,
 * events, scans and infos. Most methods hand back a single DAO call unchanged, with users and
 * scans read from nonPurgeableDb and the rest from appDatabase. saveContacts and createScan chain
 * several steps, and only clearAppDatabase reaches the Realm store, through withRealm.
 */
package app.data.repository

import app.contact.db.Contact
import app.contact.db.ContactTag
import app.contact.db.ContactTagJoin
import logging.Logger
import schedulers.SchedulerProvider
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.scan.ContactInfo
import app.scan.OfflineScan
import app.scan.ScannedConnection
import util.ProtoDefaults
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.db.room.model.event.Event
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmConfiguration

class DatabaseRepository(
    private val realmConfiguration: RealmConfiguration,
    private val dateProvider: ProtoDefaults,
    private val nonPurgeableDb: NonPurgeableDatabase,
    private val appDatabase: AppDatabase,
    private val schedulerProvider: SchedulerProvider,
) {

    /* ************** USERS ******************* */

    fun getUsers() = nonPurgeableDb.getCacheDao().observeProfiles()
    fun saveUser(user: ScannedConnection) = nonPurgeableDb.getCacheDao().observeCount(user)
    /* **************************************** */

    /* ************** CONTACTS ******************* */
    fun getContacts() = appDatabase.getRecordDao().getContacts()
    fun deleteContact(id: String) = appDatabase.getRecordDao().removeContact(id)

    fun getContactTags() = appDatabase.getEventDao().getTags()

    fun getContactsByTag(tag: String) = appDatabase.getSessionDao().getContactsForTag(tag)

    /**
     * The order is sync on the event DAO, then deleteAllTags, then the contact writes, so every
     * tag and join row written here lands after the clearing steps. An empty list still runs the
     * clearing steps and then completes.
     */
    fun saveContacts(contacts: List<Pair<Contact, List<ContactTag>>>): Completable {
        // Builds one Completable per contact.
        val saveContactsAndTagsRelations = contacts
            .map { (c, tags) ->
                val contact = c
                val tags = tags
                // concat saves the contact before its tags and join rows. The merge below
                // subscribes to every contact at once and fails as soon as any one of them errors.
                Completable.concat(listOf(
                    appDatabase.getRecordDao().saveContact(contact),
                    contact.saveContactTags(tags),
                ))
            }

        return appDatabase.getEventDao().sync().andThen(deleteAllTags())
            .andThen(Completable.merge(saveContactsAndTagsRelations))
    }

    // Clears the tags and their links to contacts.
    private fun deleteAllTags(): Completable {
        return Completable.merge(listOf(
            appDatabase.getEventDao().sync(),
            appDatabase.getSessionDao().sync(),
        ))
    }

    /**
     * Each tag row is saved before the ContactTagJoin that points at it. Tags of one contact are
     * merged, so they are written in no fixed order, and an empty list completes at once.
     */
    private fun Contact.saveContactTags(tags: List<ContactTag>): Completable {
        return Completable.merge(tags.map { tag ->
            val relation = ContactTagJoin(contactId = this.id, tag = tag.id)

            return@map Completable.concat(listOf(
                appDatabase.getEventDao().saveTag(tag),
                appDatabase.getSessionDao().addContactTag(relation),
            ))
        })
    }
    /* **************************************** */

    /* ************** EVENTS ******************* */
    fun getEvents(limit: Int) = appDatabase.getVisitDao().getEventsPage(limit)
    fun getEvent(eventId: String) = appDatabase.getVisitDao().getEventById(eventId)
    fun observeEvents() = appDatabase.getVisitDao().observeEvents()

    fun saveEvent(event: Event): Completable =
        appDatabase.getVisitDao().saveEvent(event)
    /* **************************************** */

    /* ************** SCAN ******************* */
    fun getScans() = nonPurgeableDb.getEventRecordDao().fetchScans()

    fun createScan(
        content: String,
        hostEventId: String?,
        author: String?,
        notes: String?,
        tags: List<String>?,
    ): Single<OfflineScan> =
        if (content.isEmpty()) Single.error(IllegalArgumentException("Empty content!"))
        else {
            // The scan is built with id 0. insert emits the stored row id and the returned copy
            // carries it, so insert emitting 17 gives scan.copy(id = 17).
            val scan = OfflineScan(0L, content, dateProvider.defaultInstanceT(), hostEventId, author, notes, tags)
            nonPurgeableDb.getEventRecordDao().insert(scan).map { scan.copy(id = it) }
        }

    fun saveScan(scan: OfflineScan) = nonPurgeableDb.getEventRecordDao().insert(scan)
    fun observeScans() = nonPurgeableDb.getEventRecordDao().observeScans()
    fun deleteScan(scan: OfflineScan) = nonPurgeableDb.getEventRecordDao().delete(scan)

    /* ************** INFO ******************* */
    fun getAllInfos() = appDatabase.getTabDao().fetchContacts()
    /**
     * insertInfo and updateInfo both go through save, so the two behave the same here.
     */
    fun insertInfo(info: ContactInfo) = appDatabase.getTabDao().save(info)
    fun updateInfo(info: ContactInfo) = appDatabase.getTabDao().save(info)
    fun getInfoByConnection(connectionId: String) = appDatabase.getTabDao().getContact(connectionId)

    /* ************** UTIL ******************* */
    private fun <R> withRealm(block: (Realm) -> R) =
        Realm.getInstance(realmConfiguration).use { realm ->
            if (!realm.isInTransaction()) {
                realm.refresh()
            }

            block.invoke(realm)
        }


    fun clearNonPurgeableData(): Completable {
        return nonPurgeableDb.getCacheDao().observeUpdates()
    }

    /**
     * The app database delete runs asynchronously on the IO scheduler and only logs its outcome.
     * The Realm wipe runs synchronously on the caller's thread, so this can return before
     * appDatabase is empty.
     */
    fun clearAppDatabase() {
        appDatabase.deleteAll()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { Logger.error(it, "Error clearing app database!") }) {
                Logger.info("App database cleaned!")
            }

        withRealm {
            // executeTransaction commits the deleteAll, or cancels it if it throws.
            it.executeTransaction { realm -> realm.deleteAll() }
        }
    }
}
