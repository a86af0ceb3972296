/*
 * Abstract Room database whose trackingDao accessor returns an EventStore instance.
 */
package com.dravono.apps.tracking.data.db

import androidx.room.RoomDatabase
import events.EventStore

abstract class TrackingDatabase : RoomDatabase() {
    abstract fun trackingDao(): EventStore
}
