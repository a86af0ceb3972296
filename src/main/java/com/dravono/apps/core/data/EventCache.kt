/*
 * Holds up to 100 events in memory, filled at startup from the database and kept current by the
 * database's event stream, with single events refreshed by id on demand.
 */
package com.dravono.apps.core.data

import androidx.collection.LruCache
import com.dravono.apps.core.data.db.room.model.event.Event
import app.data.repository.DatabaseRepository
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.reactivestreams.Publisher
import schedulers.SchedulerProvider
import timber.log.Timber

class EventCache(
	private val db: DatabaseRepository,
	private val schedulerProvider: SchedulerProvider,
) {
	private val cache = LruCache<String, Event>(100)

	init {
		// concat subscribes to the observed stream only after this batch of up to 100 events
		// completes, so the stored events land in the cache first.
		val cachedEvents = db.getEvents(100).flatMapPublisher {
			toEventStream(it)
		}
		val initialEvent = db.observeEvents()

		val events = Flowable
			.concat(cachedEvents, initialEvent)
			.subscribeOn(schedulerProvider.ioScheduler)
		events.subscribeBy(
			onError = { Timber.e(it, "Error loading events from database") },
			onNext = { cache.put(it.id, it) }
		)
	}

	/** Force the cache to be updated with the latest data from the database */
	fun loadEvent(eventId: String): Maybe<Event> {
		// An empty Maybe leaves the cache untouched; only a found event replaces the entry.
		return db
			.getEvent(eventId)
			.doOnSuccess { cacheEvent(eventId, it) }
	}

	fun getEvent(eventId: String): Event? {
		// Returns whatever is cached right now, possibly null, while the background reload may
		// update the entry for a later call.
		preloadEvent(eventId)
		return cache[eventId]
	}

	/** Reload the event into the cache in the background */
	fun preloadEvent(eventId: String) {
		loadEvent(eventId)
			.subscribeOn(schedulerProvider.ioScheduler)
			.subscribeBy(
				onError = { Timber.e(it, "Error loading event: $eventId") },
			)
	}

	private fun cacheEvent(eventId: String, event: Event) {
		cache.put(eventId, event)
	}

	private fun toEventStream(list: List<Event>): Publisher<Event> {
		return Flowable.fromIterable(list)
	}
}
