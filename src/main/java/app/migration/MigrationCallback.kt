/*
 * Pairs a schema version number with a no-argument action to run.
 */
package app.migration

class MigrationCallback(val version: Int, val callback: () -> Unit)
