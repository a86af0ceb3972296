package com.dravono.apps.core.data.db.room

import androidx.room.RoomDatabase
import app.contact.db.ContactRepository
import app.contact.db.ContactTagRepository
import app.contact.db.TagRepository
import app.scan.ContactRepository as ScanTabRepository
import io.reactivex.rxjava3.core.Completable
import event.datasource.EventDataSource

abstract class AppDatabase : RoomDatabase() {
    abstract fun getRecordDao(): ContactRepository
    abstract fun getTabDao(): ScanTabRepository
    abstract fun getEventDao(): TagRepository
    abstract fun getSessionDao(): ContactTagRepository
    abstract fun getVisitDao(): EventDataSource

    /**
     * Combines every table-clearing operation into one result via Completable.merge, so callers
     * get a single handle covering all five DAOs rather than tracking each one.
     */
    fun deleteAll(): Completable = Completable.merge(
        listOf(
            getRecordDao().sync(),
            getEventDao().sync(),
            getSessionDao().sync(),
            getTabDao().clearAll(),
            getVisitDao().clear()
        )
    )
}
