/*
 * Tests that BravanoAdapter reports bookmark changes through its listener only for exhibitor rows,
 * and that a click at position -1 does not throw. The list alternates Header and Exhibitor rows,
 * so positions 1 and 3 hold the exhibitors a1 and b1.
 */
package exhibitor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BravanoAdapterTest {

    private val toggled = mutableListOf<Pair<String, Boolean>>()

    private val adapter = BravanoAdapter(object : BravanoAdapter.BravanoAdapterListener {
        override fun onBookmarkToggled(item: Exhibitor, isFavorite: Boolean) {
            toggled += item.id to isFavorite
        }

        override fun onItemClicked(item: Exhibitor, list: List<Exhibitor>, adapterPosition: Int) {}
    }).apply {
        items = listOf(Header("A"), exhibitor("a1"), Header("B"), exhibitor("b1"))
    }

    private fun exhibitor(id: String) =
        Exhibitor(id, "event", id, null, null, null, null, false, null)

    @Test
    fun `a bookmark on an exhibitor row is reported, one on a header is not`() {
        adapter.setBookmarked(3, true)
        // Position 2 is the B header, so no toggle is recorded for it.
        adapter.setBookmarked(2, true)
        adapter.setBookmarked(1, false)

        assertEquals(listOf("b1" to true, "a1" to false), toggled)
    }

    @Test
    fun `a tap on a row that is being removed, which has no position, is ignored`() {
        // This test makes no assertion: it passes as long as no exception is thrown.
        adapter.onItemClick(-1)
    }
}
