/*
 * Asynchronous event record storage: reads return a Single list; save, delete by ids and clear
 * return Completables.
 */
package events

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface EventStore {
    fun getEvents(): Single<List<EventRecord>>
    fun saveEvent(event: EventRecord): Completable
    fun deleteEvents(ids: List<Long>): Completable
    fun clearAll(): Completable
}
