/*
 * Buffers tracking events in a local database and uploads them to EventApi in batches.
 * enqueueEvent stores each record and then either restarts a 10-second timer or, once more than
 * three events are pending, flushes at once. A flush reads the stored rows, stamps each one with
 * its age, sends them in newline-joined chunks and deletes each chunk after it is sent.
 */
package com.dravono.apps.tracking

import events.EventRecord

import logging.Logger

import com.dravono.apps.tracking.data.db.TrackingDatabase

import io.reactivex.rxjava3.core.Completable

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.kotlin.subscribeBy

import org.json.JSONObject

import util.AppLogger

import org.threeten.bp.ZonedDateTime

import schedulers.SchedulerProvider

import trackingapi.EventApi

import java.util.concurrent.TimeUnit

class TrackingClient(
    private val db: TrackingDatabase,
    private val api: EventApi,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Counts events enqueued since the last flush or clear; only cancelFlushTimer resets it.
     */
    private var pendingCount = 0
    private var flushTimer: Disposable? = null
    /**
     * Set when the database read is subscribed and cleared in doFinally, so a second flush is
     * skipped while one is running.
     */
    private var isFlushing = false

    /**
     * Builds a newline-delimited payload with a trailing newline: bodies A and B give "A\nB\n".
     */
    private fun joinEvents(events: List<EventRecord>) =
        buildString {
            events.forEach {
                append(it.eventBody)
                append('\n')
            }
        }

    /**
     * A fire-and-forget save on the io scheduler; a failed save is logged but not retried, so that
     * event never reaches an upload.
     */
    private fun insertEvent(event: EventRecord) {
        db.trackingDao()
            .saveEvent(event)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = {
                    Logger.error(it, "Error logging the tracking event!")
                    AppLogger.logThrowable(it)
                },
                onComplete = {
                    Logger.info("Logged event: $event")
                }
            )
    }

    private fun cancelFlushTimer() {
        pendingCount = 0
        flushTimer?.dispose()
    }

    fun clearStoredEvents() {
        cancelFlushTimer()
        db.trackingDao()
            .clearAll()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = {
                    Logger.error(it, "Error clearing tracking database")
                },
                onComplete = {
                    Logger.info("Tracking database cleared!")
                }
            )
    }

    /**
     * With 1200 events, chunks of 500, 500 and 200 are sent one after another. If a send fails,
     * concat stops, so that chunk and the later ones stay stored for the next flush. An event
     * stored at T and sent at T+2500 gets "2500ms".
     */
    private fun buildUploadCompletable(list: List<EventRecord>): Completable {
        return if (list.isNotEmpty()) {
            // Each event gets its age at upload time; events are sent in chunks and deleted once sent
            list.map { event ->
                EventRecord(
                    event.id,
                    JSONObject(event.eventBody)
                        .put("delta_time", "${ZonedDateTime.now().toInstant().toEpochMilli() - event.timestamp}ms")
                        .toString(),
                    event.timestamp
                )
            }.chunked(500)
                .map { chunk ->
                    api.send(joinEvents(chunk)).andThen(Completable.defer {
                        // Deferred so the delete is only created after this chunk's send
                        // completes.
                        db.trackingDao().deleteEvents(chunk.map { it.id })
                    })
                }
                .let { Completable.concat(it) }
        } else {
            Completable.complete()
        }
    }

    fun flushStoredEvents() {
        if (isFlushing) return
        cancelFlushTimer()
        db.trackingDao()
            .getEvents()
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe { isFlushing = true }
            .doFinally { isFlushing = false }
            .flatMapCompletable(this::buildUploadCompletable)
            .subscribeBy(
                onError = {
                    Logger.error(it, "Error flushing tracking data")
                },
                onComplete = {
                    Logger.info("Successfully flushed tracking data")
                }
            )
    }

    fun enqueueEvent(event: EventRecord) {
        // Each new event restarts the countdown, so the timer flushes 10 seconds after the latest
        // event, not the first.
        flushTimer?.dispose()

        pendingCount++
        insertEvent(event)

        // Flush right away after more than three pending events, otherwise once the timer fires
        if (pendingCount > 3) {
            flushStoredEvents()
        } else {
            flushTimer = Completable.timer(
                THRESHOLD_TIME,
                TimeUnit.MILLISECONDS,
                schedulerProvider.computationScheduler
            ).subscribeBy(onComplete = {
                flushStoredEvents()
            })
        }
    }

    companion object {
        private const val THRESHOLD_TIME = 10000L
    }
}
