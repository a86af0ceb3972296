package com.dravono.apps.core.data.db.room

import androidx.room.RoomDatabase
import contact.ContactRepository
import app.contact.db.ContactTagRepository
import app.contact.db.TagRepository
import ed.b_2
import scan.ScanTabRepository
import event.datasource.EventDataSource

abstract class AppDatabase : RoomDatabase() {
    abstract fun getRecordDao(): ContactRepository
    abstract fun getTabDao(): ScanTabRepository
    abstract fun getEventDao(): TagRepository
    abstract fun getSessionDao(): ContactTagRepository
    abstract fun getVisitDao(): EventDataSource

    /**
     * Combines every table-clearing operation into one result via b_2.t, so callers get a single
     * handle covering all five DAOs rather than tracking each one.
     */
    fun deleteAll(): b_2 = b_2.t(
        listOf(
            getRecordDao().sync(),
            getEventDao().sync(),
            getSessionDao().syncContactTags(),
            getTabDao().clearAll(),
            getVisitDao().deleteAll()
        )
    )
}
