/*
 * Declares the RxJava contract for paging, looking up, saving, observing and clearing stored Event
 * records; a lookup returns a Maybe, so it can complete empty.
 */
package event.datasource

import com.dravono.apps.core.data.db.room.model.event.Event
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface EventDataSource {
    fun getEventsPage(page: Int): Single<List<Event>>
    fun getEventById(eventId: String): Maybe<Event>
    fun saveEvent(event: Event): Completable
    fun observeEvents(): Flowable<Event>
    fun clear(): Completable
}
