/*
 * Tests EventsRepository taken from LocalCore. Every answer is keyed on the empty string, which
 * every request body contains, so each answer serves whatever request comes. The tests cover
 * joining a roundtable room, toggling an exhibitor bookmark and reading a programme page before a
 * cursor.
 */
package com.dravono.apps.core.data

import app.pagination.CursorPaginatedListResponse
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        // didJoin true with room data maps to a JoinRoundtableResponse of its apiKey, sessionId
        // and token.
        core.answers = listOf("" to """{"data":{"Core_joinRoundtableRoom":{"__typename":"Core_JoinRoundtableRoomPayload","didJoin":true,
            "roomData":{"__typename":"Core_VonageRoundtableRoomData","apiKey":"key","sessionId":"session","token":"token"}}}}""")
        assertEquals(JoinRoundtableResponse("key", "session", "token"), repository.joinRoundtable("r1").blockingGet())

        // Replacing the answers changes what the next request receives.
        core.answers = listOf("" to """{"data":{"Core_joinRoundtableRoom":{"__typename":"Core_JoinRoundtableRoomPayload","didJoin":false,"roomData":null}}}""")
        // didJoin false with null roomData makes the Single fail with IllegalStateException; await
        // waits for that terminal event.
        repository.joinRoundtable("r2").test().await().assertError(IllegalStateException::class.java)
    }

    @Test
    fun `a toggled exhibitor bookmark is returned and told to the bookmark observers`() {
        // Subscribed before the toggle, so the change is recorded.
        val changes = repository.exhibitorBookmarks.test()
        core.answers = listOf("" to """{"data":{"Core_bookmarkExhibitor":{"__typename":"Core_Exhibitor","id":"x1","isBookmarked":true}}}""")

        assertTrue(repository.toggleExhibitorBookmark("x1").blockingGet())
        changes.assertValue(ExhibitorBookmarked("x1", true))
    }

    @Test
    fun `a programme page keeps the view's cursors and grid mode, and a page before a cursor asks for the ones before it`() {
        core.answers = listOf("" to """{"data":{"data":{"__typename":"Core_EventPlanningListView","displayMode":"GRID",
            "program":{"__typename":"Core_PlanningsConnection","nodes":[],"totalCount":12,"pageInfo":{"__typename":"Core_PageInfo",
            "startCursor":"s1","endCursor":"e1","hasNextPage":true,"hasPreviousPage":false}},"recommended":null}}}""")

        // c0 is the cursor that the request must carry as before.
        val data = repository.getProgramListBefore("v1", "c0", null, null, emptyList(), listOf(null), null, null).blockingFirst()

        // The cursors and totalCount 12 are kept, with no nodes; null recommended gives null
        // recommendations.
        assertEquals(CursorPaginatedListResponse(true, false, "s1", "e1", 12, null, emptyList<ProgramBasicInfo>()), data.program)
        assertNull(data.recommendations)
        assertTrue(data.isGrid)
        // single() also proves that exactly one request was made.
        assertTrue(core.requests.single().contains(""""before":"c0""""))
    }
}
