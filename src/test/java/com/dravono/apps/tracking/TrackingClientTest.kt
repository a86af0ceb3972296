/*
 * Checks that TrackingClient keeps each enqueued event in an in-memory Room database and uploads
 * the stored batch to a local HTTP server on /events. An upload comes either when a fourth event
 * arrives or after ten quiet seconds on a test scheduler. The server records every request body
 * and answers with the status held in `status`, so a test can make the send fail and see that the
 * rows stay stored.
 */
package com.dravono.apps.tracking

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.dravono.apps.tracking.data.db.TrackingDatabase
import com.sun.net.httpserver.HttpServer
import events.EventRecord
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulerProvider
import trackingapi.EventApi
import okhttp3.OkHttpClient
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TrackingClientTest {

    /**
     * Bodies in the order they arrived; the assertions read this list right after enqueueEvent
     * returns.
     */
    private val bodies = mutableListOf<String>()
    /**
     * The status that every exchange answers with; the second test sets 500 so the upload fails.
     */
    private var status = 200
    private lateinit var server: HttpServer
    private lateinit var db: TrackingDatabase
    private lateinit var client: TrackingClient
    /**
     * Its time moves only on advanceTimeBy, so the quiet-period flush is checked without real
     * waiting.
     */
    private val timer = TestScheduler()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back later through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/events") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        // Main-thread queries are allowed because stored() reads the DAO with blockingGet on the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TrackingDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val api = EventApi(OkHttpClient(), "http://127.0.0.1:${server.address.port}/events")
        val trampoline = Schedulers.trampoline()
        // The trampoline runs work at once on the calling thread, so each call's effects are
        // visible to the next assertion.
        client = TrackingClient(db, api, SchedulerProvider(trampoline, trampoline, timer, trampoline))
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    /**
     * Each body carries only its index n, so the uploaded lines can be matched to the order of
     * enqueueing.
     */
    private fun event(n: Int) = EventRecord(eventBody = JSONObject().put("n", n).toString(), timestamp = 1000L)

    private fun stored() = db.trackingDao().getEvents().blockingGet()

    @Test
    fun `the fourth event uploads the batch as lines and deletes it`() {
        (1..3).forEach { client.enqueueEvent(event(it)) }
        assertTrue(bodies.isEmpty())
        assertEquals(3, stored().size)

        client.enqueueEvent(event(4))

        assertEquals(1, bodies.size)
        val lines = bodies[0].split('\n')
        // Four lines, each ended by '\n', split into five parts with the last one empty; each line
        // maps to its n, giving 1 to 4 in order.
        assertEquals(listOf("1", "2", "3", "4", ""), lines.map { if (it.isEmpty()) "" else JSONObject(it).getInt("n").toString() })
        assertTrue(JSONObject(lines[0]).getString("delta_time").endsWith("ms"))
        assertTrue(stored().isEmpty())
    }

    @Test
    fun `a quiet period flushes, and a failed send keeps the events`() {
        status = 500
        client.enqueueEvent(event(1))
        // Nine seconds after the event nothing is sent; the tenth second triggers the flush.
        timer.advanceTimeBy(9, TimeUnit.SECONDS)
        assertTrue(bodies.isEmpty())

        timer.advanceTimeBy(1, TimeUnit.SECONDS)

        assertEquals(1, bodies.size)
        // The server answered 500, so the one event stays stored for a later send.
        assertEquals(1, stored().size)
    }
}
