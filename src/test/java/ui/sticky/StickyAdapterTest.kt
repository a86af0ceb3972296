package ui.sticky

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickyAdapterTest {

    /** Rows whose text starts with "#" are headers. */
    private class Rows : StickyAdapter<String, RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (items[position].startsWith("#")) Int.MAX_VALUE else 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private val adapter = Rows().apply { items = listOf("#A", "a1", "a2", "#B", "b1") }

    @Test
    fun `each row sticks under the nearest header above it`() {
        assertEquals(0, adapter.findStickyPosition(2))
        assertEquals(3, adapter.findStickyPosition(3))
        assertEquals(3, adapter.findStickyPosition(4))
    }

    @Test
    fun `positions out of range have no header`() {
        assertEquals(RecyclerView.NO_POSITION, adapter.findStickyPosition(-1))
        assertFalse(adapter.isStickyHeaderPosition(5))
    }
}
