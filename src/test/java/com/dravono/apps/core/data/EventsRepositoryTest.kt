package com.dravono.apps.core.data

import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roundtable.JoinRoundtableResponse

@RunWith(RobolectricTestRunner::class)
class EventsRepositoryTest {

    private val core = LocalCore()
    private val repository = core.events

    @After
    fun tearDown() = core.close()

    @Test
    fun `a joined roundtable room becomes the Vonage session to connect to, and a refused one an error`() {
        core.answers = listOf("" to """{"data":{"Core_joinRoundtableRoom":{"__typename":"Core_JoinRoundtableRoomPayload","didJoin":true,
            "roomData":{"__typename":"Core_VonageRoundtableRoomData","apiKey":"key","sessionId":"session","token":"token"}}}}""")
        assertEquals(JoinRoundtableResponse("key", "session", "token"), repository.joinRoundtable("r1").blockingGet())

        core.answers = listOf("" to """{"data":{"Core_joinRoundtableRoom":{"__typename":"Core_JoinRoundtableRoomPayload","didJoin":false,"roomData":null}}}""")
        repository.joinRoundtable("r2").test().await().assertError(IllegalStateException::class.java)
    }

    @Test
    fun `a toggled exhibitor bookmark is returned and told to the bookmark observers`() {
        val changes = repository.exhibitorBookmarks.test()
        core.answers = listOf("" to """{"data":{"Core_bookmarkExhibitor":{"__typename":"Core_Exhibitor","id":"x1","isBookmarked":true}}}""")

        assertTrue(repository.toggleExhibitorBookmark("x1").blockingGet())
        changes.assertValue(ExhibitorBookmarked("x1", true))
    }
}
