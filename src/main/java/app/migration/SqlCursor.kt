/*
 * Closeable row reader advanced by next, with nullable long and string getters.
 */
package app.migration

import java.io.Closeable

interface SqlCursor : Closeable {
    fun getLong(index: Int): Long?
    fun getString(index: Int): String?

    fun next(): Boolean
}
