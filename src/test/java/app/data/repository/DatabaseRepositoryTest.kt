/*
 * Runs DatabaseRepository against two in-memory Room databases, with every scheduler set to
 * trampoline. Each Completable or Single therefore runs on the test thread, and blockingAwait or
 * blockingGet returns once it is done. One test covers the links between contacts and tags: lookup
 * by tag, the set of known tags, and what deleting a contact does to them. The other saves and
 * reads back an event, then checks that AppDatabase.deleteAll empties events, contacts and tags.
 */
package app.data.repository

import androidx.room.Room
import app.contact.db.Contact
import app.contact.db.ContactTag
import app.contact.db.ContactType
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventType
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schedulers.SchedulerProvider
import util.ProtoDefaults

@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries is needed because trampoline runs every query on the calling test
     * thread, which Room otherwise refuses.
     */
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val nonPurgeableDb = Room.inMemoryDatabaseBuilder(context, NonPurgeableDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val trampoline = Schedulers.trampoline()
    /**
     * The same trampoline scheduler fills all four slots of the provider, so no stage of the
     * repository's work leaves the test thread.
     */
    private val store = DatabaseRepository(
        RealmConfiguration.Builder().name("test").build(),
        ProtoDefaults(),
        nonPurgeableDb,
        appDb,
        SchedulerProvider(trampoline, trampoline, trampoline, trampoline)
    )

    /**
     * In-memory Room databases lose their contents on close, so each test starts from empty
     * tables.
     */
    @After
    fun tearDown() {
        appDb.close()
        nonPurgeableDb.close()
    }

    /**
     * Contacts built from the same id compare equal, which lets the assertions below compare query
     * results with freshly built contacts.
     */
    private fun contact(id: String) = Contact(id, "Ann", id, null, "Acme", null, null, null, ContactType.CONTACT)

    @Test
    fun `contacts are found by their tags, and a deleted contact leaves its tags`() {
        store.saveContacts(listOf(
            contact("a") to listOf(ContactTag("hot"), ContactTag("lead")),
            contact("b") to listOf(ContactTag("hot")),
        )).blockingAwait()

        assertEquals(setOf("a", "b"), store.getContactsByTag("hot").blockingGet().map { it.id }.toSet())
        // Only contact a carries the lead tag, so the lookup must return exactly one contact.
        assertEquals(listOf(contact("a")), store.getContactsByTag("lead").blockingGet())
        assertEquals(setOf("hot", "lead"), store.getContactTags().blockingGet().map { it.name }.toSet())

        // Deleting a must remove its tag links as well: hot then finds only b, and lead finds no
        // contact.
        store.deleteContact("a").blockingAwait()

        assertEquals(listOf(contact("b")), store.getContactsByTag("hot").blockingGet())
        assertTrue(store.getContactsByTag("lead").blockingGet().isEmpty())
    }

    @Test
    fun `a saved event is read back, and deleteAll empties every table`() {
        val event = Event("e1", "Expo", EventType.HYBRID, "Europe/Rome", emptyList(), false, true, true, null)
        store.saveEvent(event).blockingAwait()
        store.saveContacts(listOf(contact("a") to listOf(ContactTag("hot")))).blockingAwait()

        assertEquals(event, store.getEvent("e1").blockingGet())

        // deleteAll is called on the database itself rather than through the repository, and every
        // read below must then see nothing.
        appDb.deleteAll().blockingAwait()

        assertTrue(store.getEvent("e1").blockingGet() == null)
        assertTrue(store.getContacts().blockingGet().isEmpty())
        assertTrue(store.getContactTags().blockingGet().isEmpty())
    }
}
