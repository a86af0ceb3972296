/*
 * Declares a method that turns store records and a header store into distinct strings.
 */
package app.input

import app.headers.HeaderStore
import app.store.StoreRecord

interface KeyResolver : ActionDirections {

    fun resolveKeys(records: Collection<StoreRecord>, headers: HeaderStore): Set<String>
}
