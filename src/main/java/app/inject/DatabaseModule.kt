/*
 * Builds two Room databases once each and caches them in nullable fields, so the first getter call
 * fixes the instance that later calls share. It also opens Realm instances from a freshly built
 * configuration. The nested Migration classes each run raw SQL that moves a schema one version
 * forward. The non-purgeable database receives the chain from 1 to 7 and no destructive fallback,
 * while the app database receives only the 1→2 and 2→3 steps.
 */
package app.inject

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * This is were we define the different databases required
 */
class DatabaseModule {
    /**
     * Null until the first getNonPurgeableDatabase call builds it.
     */
    private var nonPurgeableDatabase: NonPurgeableDatabase? = null
    /**
     * Null until the first getAppDatabase call builds it.
     */
    private var database: AppDatabase? = null

    private val migrationOfflineScanErrorCode = MigrationOfflineScanErrorCode()
    private val migrationScannedConnectionUser = MigrationScannedConnectionUser()
    private val migrationScannedConnectionV4 = MigrationScannedConnectionV4()
    private val migrationOfflineScanRating = MigrationOfflineScanRating()
    private val migrationScannedConnectionV6 = MigrationScannedConnectionV6()
    private val migrationScannedConnectionEventId = MigrationScannedConnectionEventId()
    private val migrationContactInfo = MigrationContactInfo()
    private val migrationEvent = MigrationEvent()


    fun getAppDatabase(context: Context): AppDatabase {

        // The built database is cached so later calls reuse the same instance.
        return database ?: run {
            // For any version jump without a registered path, Room drops and recreates the tables,
            // losing the stored rows.
            Room.databaseBuilder(context, AppDatabase::class.java, "database.db")
                .fallbackToDestructiveMigration()
                .addMigrations(migrationContactInfo, migrationEvent)
                .build()
                .also { database = it }
        }
    }


    /**
     * The database is built once and cached, so every call shares one Room instance over the same
     * file.
     */
    fun getNonPurgeableDatabase(context: Context): NonPurgeableDatabase {
        return nonPurgeableDatabase ?: run {
            // The application context keeps the cached instance from holding a shorter-lived
            // context. Room links the steps by their versions, so a version 3 file runs 3→4, 4→5,
            // 5→6 and 6→7. A missing step makes opening fail rather than wiping data.
            Room.databaseBuilder(
                context.applicationContext,
                NonPurgeableDatabase::class.java,
                "non-purgeable.db"
            )
                .addMigrations(
                    migrationOfflineScanErrorCode,
                    migrationScannedConnectionUser,
                    migrationScannedConnectionV4,
                    migrationOfflineScanRating,
                    migrationScannedConnectionV6,
                    migrationScannedConnectionEventId
                )
                .build()
                .also { nonPurgeableDatabase = it }
        }
    }


    fun provideRealm(): Realm = Realm.getInstance(provideRealmConfiguration())

    fun provideRealmConfiguration(): RealmConfiguration {
        // When the stored schema differs from the model, Realm deletes the file and its data
        // instead of migrating.
        return RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()
    }

    class MigrationOfflineScanErrorCode : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows get NULL in the new column.
            database.execSQL("ALTER TABLE offlinescan ADD COLUMN errorCode TEXT")
        }
    }

    class MigrationContactInfo : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes this a no-op when contact_info already exists.
            database.execSQL("CREATE TABLE IF NOT EXISTS contact_info (id TEXT NOT NULL, rating DOUBLE, note TEXT, tags TEXT, PRIMARY KEY(id))")
        }
    }

    class MigrationScannedConnectionUser : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A NOT NULL column added to existing rows needs a default, so each old row gets
            // isUser = 1.
            database.execSQL("ALTER TABLE scannedconnection ADD COLUMN isUser INTEGER DEFAULT 1 not null")
        }
    }

    class MigrationEvent : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS event (id TEXT NOT NULL, title TEXT NOT NULL, type TEXT NOT NULL, timezone TEXT, tabs TEXT NOT NULL, forceDatesInDeviceTimezone INTEGER NOT NULL, isDefaultSetting INTEGER NOT NULL, PRIMARY KEY(id))")
        }
    }

    class MigrationOfflineScanRating : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE offlinescan ADD COLUMN rating DOUBLE DEFAULT null")
        }
    }

    class MigrationScannedConnectionEventId : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE scannedconnection ADD COLUMN eventId TEXT")
        }
    }

    class MigrationScannedConnectionV4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ALTER TABLE cannot change the primary key, so the table is rebuilt: create a copy
            // keyed on userId, copy the listed columns, drop the old table, then rename the copy.
            // Unlisted columns are lost, and duplicate userIds make the INSERT fail.
            database.execSQL("CREATE TABLE IF NOT EXISTS scannedconnection_new (userId TEXT NOT NULL, firstName TEXT NOT NULL,lastName TEXT NOT NULL,image TEXT,positionSecondary TEXT,company TEXT,position TEXT, isUser INTEGER NOT NULL,status TEXT, PRIMARY KEY(userId))")
            database.execSQL("INSERT INTO scannedconnection_new (userId, firstName,lastName,image,positionSecondary,company,position, isUser,status) SELECT userId, firstName,lastName,image,positionSecondary,company,position, isUser,status FROM scannedconnection")
            database.execSQL("DROP TABLE scannedconnection")
            database.execSQL("ALTER TABLE scannedconnection_new RENAME TO scannedconnection")
        }
    }

    class MigrationScannedConnectionV6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Same rebuild as the 3→4 step, but positionSecondary is left out, so that column and
            // its values are discarded.
            database.execSQL("CREATE TABLE IF NOT EXISTS scannedconnection_new (userId TEXT NOT NULL, firstName TEXT NOT NULL,lastName TEXT NOT NULL,image TEXT,company TEXT,position TEXT, isUser INTEGER NOT NULL,status TEXT, PRIMARY KEY(userId))")
            database.execSQL("INSERT INTO scannedconnection_new (userId, firstName,lastName,image,company,position, isUser,status) SELECT userId, firstName,lastName,image,company,position, isUser,status FROM scannedconnection")
            database.execSQL("DROP TABLE scannedconnection")
            database.execSQL("ALTER TABLE scannedconnection_new RENAME TO scannedconnection")
        }
    }

}
