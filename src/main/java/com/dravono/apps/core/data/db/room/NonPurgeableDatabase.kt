/*
 * Room database with two abstract DAO accessors; unlike AppDatabase it defines no method that
 * clears its tables.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.RoomDatabase
import app.converter.SocialProfileSource
import app.scan.OfflineScanRepository

abstract class NonPurgeableDatabase : RoomDatabase() {
    abstract fun getEventRecordDao(): OfflineScanRepository
    abstract fun getCacheDao(): SocialProfileSource
}
