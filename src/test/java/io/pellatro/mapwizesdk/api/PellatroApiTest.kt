/*
 * Tests the API from ApiProvider against a local PellatroApiServer that holds venue v1 and place
 * p1 and accepts the key "key". The await helper turns each callback-style call into a blocking
 * Result. The tests look up a venue, and a place by name; reach the server under a two-part base
 * path; and expect an HttpError for a missing place or a wrong key.
 */
package io.pellatro.mapwizesdk.api

import org.robolectric.RuntimeEnvironment
import config.PellatroConfiguration
import io.pellatro.server.PellatroApiServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PellatroApiTest {

    /**
     * JUnit creates a new instance of the class for each test, so each test has its own server.
     */
    private val server = PellatroApiServer("key")

    @Before
    fun startServer() {
        server.start()
        server.putVenue(JSONObject("""{"_id": "v1", "name": "Hall A", "alias": "hall-a", "defaultLanguage": "en", "supportedLanguages": ["en"]}"""))
        server.putPlace(JSONObject("""{"_id": "p1", "venueId": "v1", "name": "EXH-42", "alias": "stand-42", "floor": 1}"""))
    }

    @After
    fun stopServer() = server.stop()

    private fun api(apiKey: String) = ApiProvider.getApiFor(
        PellatroConfiguration(RuntimeEnvironment.getApplication(), apiKey, server.url(), 1L shl 20)
    )

    private fun <T> await(call: (ApiCallback<T>) -> Unit): Result<T> {
        val result = CompletableFuture<Result<T>>()
        call(object : ApiCallback<T> {
            override fun onSuccess(data: T) { result.complete(Result.success(data)) }
            override fun onError(throwable: Throwable) { result.complete(Result.failure(throwable)) }
        })
        // A callback that never arrives fails the test after 10 seconds instead of hanging the
        // run.
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun `finds an exhibitor's place in its venue`() {
        val api = api("key")
        val venue = await<Venue> { api.getVenue("v1", it) }.getOrThrow()
        // The place is looked up by its name EXH-42, not by its alias or id.
        val place = await<Place> { api.getPlaceByName("EXH-42", venue, it) }.getOrThrow()

        assertEquals("Hall A", venue.name)
        assertEquals("p1", place.placeId)
        // The floor 1 in the JSON comes back as the double 1.0.
        assertEquals(1.0, place.floor, 0.0)
    }

    @Test
    fun `reaches a service whose url has a path of two parts`() {
        // The base path is changed between stop and start, and api reads server.url() only after
        // the restart.
        server.stop()
        server.setBasePath("/maps/api/")
        server.start()

        assertEquals("Hall A", await<Venue> { api("key").getVenue("v1", it) }.getOrThrow().name)
    }

    @Test
    fun `reports a place the venue does not have`() {
        val api = api("key")
        val venue = await<Venue> { api.getVenue("v1", it) }.getOrThrow()

        val error = await<Place> { api.getPlaceByName("EXH-99", venue, it) }.exceptionOrNull()
        assertTrue(error is HttpError)
    }

    @Test
    fun `is refused with a wrong api key`() {
        val error = await<Venue> { api("other").getVenue("v1", it) }.exceptionOrNull()
        // The server accepts only "key", so the key "other" is refused.
        assertTrue(error is HttpError)
    }
}
