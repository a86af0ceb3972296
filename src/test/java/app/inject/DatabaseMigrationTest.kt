/*
 * Writes old-version SQLite files directly to the app's database paths, then opens them through
 * DatabaseModule to see how Room upgrades them. The non-purgeable database must migrate from
 * version 1 and keep its rows, with the newer columns left null. The app database, for which the
 * test expects no migration path from version 1, must come back empty at version 6.
 */
package app.inject

import android.database.sqlite.SQLiteDatabase
import app.scan.ScannedConnection
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes the file under the given name, which must match the file DatabaseModule opens. It
     * runs the given SQL and stamps the version, so Room treats the file as an existing database
     * of that version. mkdirs is needed because the databases directory may not exist yet in a
     * fresh test environment.
     */
    private fun createDatabase(name: String, version: Int, vararg statements: String) {
        val file = context.getDatabasePath(name).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            statements.forEach { db.execSQL(it) }
            // This sets SQLite's user_version, which Room reads as the schema version to migrate
            // from.
            db.version = version
        }
    }

    @Test
    fun `a version 1 non-purgeable database migrates to the current schema and keeps its rows`() {
        createDatabase(
            "non-purgeable.db", 1,
            "CREATE TABLE offlinescan (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, content TEXT NOT NULL, timestamp TEXT NOT NULL, eventId TEXT, eventName TEXT, note TEXT, tags TEXT, isValid INTEGER NOT NULL, isSynchronized INTEGER NOT NULL, userId TEXT)",
            "CREATE TABLE scannedconnection (userId TEXT NOT NULL, firstName TEXT NOT NULL, lastName TEXT NOT NULL, image TEXT, positionSecondary TEXT, company TEXT, position TEXT, status TEXT, PRIMARY KEY(userId, firstName))",
            "INSERT INTO offlinescan (content, timestamp, eventId, isValid, isSynchronized) VALUES ('code', '2026-03-01T09:30+01:00[Europe/Rome]', 'e1', 1, 0)",
            "INSERT INTO scannedconnection (userId, firstName, lastName, positionSecondary, company) VALUES ('u1', 'Ann', 'Lee', 'Sales', 'Acme')"
        )

        // Room checks the migrated tables against the current schema when it opens the file (off
        // the main thread, as the app's databases allow no main-thread queries).
        val db = DatabaseModule().getNonPurgeableDatabase(context)
        try {
            // single() fails unless exactly one scan row survived the migration.
            val scan = db.getEventRecordDao().fetchScans().subscribeOn(Schedulers.io()).blockingGet().single()
            assertEquals("code", scan.content)
            assertEquals(null, scan.errorCode)
            assertEquals(null, scan.rating)
            // The old row's positionSecondary value appears nowhere in the expected object, and
            // its other columns must land in the fields shown.
            assertEquals(
                listOf(ScannedConnection("u1", null, "Ann", "Lee", null, "Acme", null, null, true)),
                db.getCacheDao().observeProfiles().subscribeOn(Schedulers.io()).blockingGet()
            )
        } finally {
            // Closing in finally releases the file even when an assertion fails, so the next test
            // can write the path again.
            db.close()
        }
    }

    @Test
    fun `an app database with no migration path to the current version is rebuilt empty`() {
        createDatabase(
            "database.db", 1,
            "CREATE TABLE Contact (id TEXT NOT NULL, firstName TEXT NOT NULL, lastName TEXT NOT NULL, PRIMARY KEY(id))",
            "INSERT INTO Contact VALUES ('c1', 'Ann', 'Lee')"
        )

        val db = DatabaseModule().getAppDatabase(context)
        try {
            assertTrue(db.getRecordDao().getContacts().subscribeOn(Schedulers.io()).blockingGet().isEmpty())
            // An empty table together with version 6 shows that the file was recreated rather than
            // migrated.
            assertEquals(6, db.openHelper.readableDatabase.version)
        } finally {
            db.close()
        }
    }
}
