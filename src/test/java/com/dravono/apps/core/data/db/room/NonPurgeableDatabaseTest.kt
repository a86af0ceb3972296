/*
 * Exercises two DAOs of an in-memory NonPurgeableDatabase under Robolectric, using blocking RxJava
 * calls. The cache DAO test writes the same connection twice with different statuses and reads
 * back one row carrying the later status. It then checks that observeUpdates leaves
 * observeProfiles empty. The event record DAO test subscribes to the scan list first, then inserts
 * and deletes one OfflineScan, checking the generated id, a field-by-field round trip and the
 * three lists the subscription received.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.Room
import app.contact.db.ContactStatus
import app.scan.OfflineScan
import app.scan.ScanError
import app.scan.ScannedConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class NonPurgeableDatabaseTest {

    /**
     * A fresh in-memory database per test instance; allowMainThreadQueries lets the blocking calls
     * below run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NonPurgeableDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun tearDown() = db.close()

    /**
     * Only the status varies between calls, and the list assertion relies on ScannedConnection
     * comparing by value.
     */
    private fun connection(status: ContactStatus?) =
        ScannedConnection("u1", "e1", "Ann", "Lee", null, "Acme", null, status, true)

    @Test
    fun `a connection saved twice is stored once, with its status read back`() {
        val dao = db.getCacheDao()
        dao.observeCount(connection(ContactStatus.PENDING)).blockingGet()
        dao.observeCount(connection(ContactStatus.CONNECTED)).blockingGet()

        assertEquals(listOf(connection(ContactStatus.CONNECTED)), dao.observeProfiles().blockingGet())

        dao.observeUpdates().blockingAwait()
        assertTrue(dao.observeProfiles().blockingGet().isEmpty())
    }

    @Test
    fun `an offline scan gets an id, keeps its fields and leaves the list when deleted`() {
        val dao = db.getEventRecordDao()
        val time = ZonedDateTime.of(2026, 3, 1, 9, 30, 0, 0, ZoneId.of("Europe/Rome"))
        // Id 0 goes in; the stored row must equal this scan with the id returned by insert, every
        // other field unchanged.
        val scan = OfflineScan(0L, "code", time, "e1", "Expo", null, listOf("hot", "lead"), errorCode = ScanError.CODE_NOT_FOUND, rating = 4.5)
        val updates = dao.observeScans().test()
        updates.awaitCount(1)

        val id = dao.insert(scan).blockingGet()
        // the list is read again after each change: the delete waits for the insert's read
        updates.awaitCount(2)

        val stored = dao.fetchScans().blockingGet().single()
        assertEquals(scan.copy(id = id), stored)
        dao.delete(stored).blockingAwait()
        assertTrue(dao.fetchScans().blockingGet().isEmpty())
        updates.awaitCount(3)
        assertEquals(listOf(emptyList(), listOf(stored), emptyList<OfflineScan>()), updates.values().toList())
    }
}
