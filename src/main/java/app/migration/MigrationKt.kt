/*
 * Runs schema migrations in steps, stopping after each callback's version so that callback runs
 * once the schema reaches that version plus one.
 */
package app.migration

fun SqlDriver.Schema.migrateWithCallbacks(
    driver: SqlDriver,
    oldVersion: Int,
    newVersion: Int,
    vararg callbacks: MigrationCallback
) {
    var oldVersion = oldVersion
    val vCallbacks = mutableListOf<MigrationCallback>()
    for (callback in callbacks) {
        // Keeps callbacks with oldVersion <= version < newVersion, e.g. old 1, new 4 keeps 1, 2 and 3.
        if (oldVersion <= callback.version && newVersion > callback.version) {
            vCallbacks.add(callback)
        }
    }
    vCallbacks.sortedWith(kotlin.Comparator { o1, o2 -> compareValues(o1.version, o2.version) })
        .forEach {
            // Example: old 1, new 4, callback at 2 gives migrate(1, 3), then the callback, then
            // migrate(3, 4) below.
            migrate(driver, oldVersion, it.version + 1)
            oldVersion = it.version + 1
            (it.callback)()
        }

    if (oldVersion < newVersion) {
        migrate(driver, oldVersion, newVersion)
    }
}
