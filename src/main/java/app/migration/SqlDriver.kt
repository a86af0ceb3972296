/*
 * Closeable database contract offering read and write connections, statement execution and cursor
 * queries, plus a nested Schema for creation and versioned migration.
 */
package app.migration

import app.resource.ids.ConnectionManager
import java.io.Closeable

interface SqlDriver : Closeable {
    fun getWriteConnection(): ConnectionManager.Connection
    fun getReadConnection(): ConnectionManager.Connection
    fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        segment: Function1<Listener, Unit>? = null
    )

    fun executeQuery(
        identifier: Int?,
        sql: String,
        parameters: Int,
        segment: Function1<Listener, Unit>? = null
    ): SqlCursor

    /**
     * Extended by migrateWithCallbacks, which splits migrate into steps around callbacks.
     */
    interface Schema {
        val version: Int

        fun create(driver: SqlDriver)

        fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int)
    }
}
