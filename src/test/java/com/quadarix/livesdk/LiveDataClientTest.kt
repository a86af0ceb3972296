/*
 * Tests LiveDataClient.requestLiveState against a local HTTP server that each test starts and
 * points the system property quadarix.livedata.url at. The server's handler records the posted
 * body and answers with whatever status and reply the test has set, and requestState turns the
 * client's asynchronous callback into a blocking result. The tests check the JSON that is posted,
 * the occupancy values that are parsed, and the error codes for 304 and 500 replies.
 */
package com.quadarix.livesdk

import com.quadarix.mapssdk.errors.MIError
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class LiveDataClientTest {

    /**
     * Port 0 lets the system choose a free port, and startServer reads the port it got from
     * server.address. JUnit makes a new instance for each test, so each test also gets a new
     * server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var status = 200
    private var reply = ""
    private var requestBody = ""

    @Before
    fun startServer() {
        server.createContext("/api/state") { exchange ->
            requestBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which a 304 or an empty reply
            // needs. Otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("quadarix.livedata.url", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        System.clearProperty("quadarix.livedata.url")
        server.stop(0)
    }

    private fun requestState(ifModifiedSince: String?): Pair<List<LiveUpdate>?, MIError?> {
        val result = CompletableFuture<Pair<List<LiveUpdate>?, MIError?>>()
        LiveDataClient().requestLiveState(listOf("ds/v/b1/3/r/l/occupancy"), ifModifiedSince) { updates, error ->
            result.complete(updates to error)
        }
        // Waits at most 10 seconds for the callback, so a client that never calls back fails with
        // a TimeoutException instead of hanging the run.
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun `posts the topics and reads the live updates`() {
        reply = """[{"id": "l1", "topic": "ds/v/b1/3/r/l/occupancy", "properties": {"nrOfPeople": 3, "capacity": 10}}]"""

        val (updates, error) = requestState(null)

        assertNull(error)
        assertEquals("""{"topics":["ds/v/b1/3/r/l/occupancy"]}""", requestBody)
        assertEquals(3, updates!!.single().occupancyProperties.nrOfPeople)
        assertEquals(10, updates.single().occupancyProperties.capacity)
    }

    @Test
    fun `reports an unchanged state as not modified`() {
        status = 304

        val (updates, error) = requestState("2026-12-13T10:00:00.000Z")

        // When an ifModifiedSince value is given, it is posted before the topics.
        assertEquals("""{"ifModifiedSince":"2026-12-13T10:00:00.000Z","topics":["ds/v/b1/3/r/l/occupancy"]}""", requestBody)
        assertNull(updates)
        assertEquals(6004, error!!.code)
    }

    @Test
    fun `reports a server error as a failure`() {
        status = 500

        val (updates, error) = requestState(null)

        assertNull(updates)
        assertEquals(6005, error!!.code)
    }
}
