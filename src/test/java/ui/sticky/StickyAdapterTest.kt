/*
 * Tests how StickyAdapter finds the header for each row and how StickyHeaderDecoration draws it.
 * Both subclasses mark headers by a leading # and give them the view type Int.MAX_VALUE. Rows
 * binds nothing, while DrawnRows gives each row a 50 px view that records its text when drawn. The
 * last test lays out a 100 by 100 list, scrolls it, and checks that the header is drawn last.
 */
package ui.sticky

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickyAdapterTest {

    /** Rows whose text starts with "#" are headers. */
    private class Rows : StickyAdapter<String, RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (items[position].startsWith("#")) Int.MAX_VALUE else 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private val adapter = Rows().apply { items = listOf("#A", "a1", "a2", "#B", "b1") }

    private class Item(override val text: String) : StickyHeaderItem

    /** Rows 50 px high that note their text in [drawn] when drawn; texts starting with "#" are headers. */
    private class DrawnRows(val drawn: MutableList<String>) : StickyAdapter<Item, RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (items[position].text.startsWith("#")) Int.MAX_VALUE else 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(object : View(parent.context) {
            // Draws nothing and only records its tag, which onBindViewHolder set to the row's
            // text.
            override fun onDraw(canvas: Canvas) { drawn += tag as String }
        }.apply { minimumHeight = 50; layoutParams = RecyclerView.LayoutParams(-1, -2) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { holder.itemView.tag = items[position].text }
    }

    @Test
    fun `each row sticks under the nearest header above it`() {
        assertEquals(0, adapter.findStickyPosition(2))
        // A header row is its own sticky position.
        assertEquals(3, adapter.findStickyPosition(3))
        assertEquals(3, adapter.findStickyPosition(4))
    }

    @Test
    fun `positions out of range have no header`() {
        // -1 gives NO_POSITION, and 5, past the last of the five rows, is not a header position.
        assertEquals(RecyclerView.NO_POSITION, adapter.findStickyPosition(-1))
        assertFalse(adapter.isStickyHeaderPosition(5))
    }

    @Test
    fun `the header of the rows on top is drawn over them`() {
        val drawn = mutableListOf<String>()
        val rows = DrawnRows(drawn).apply { items = listOf("#A", "a1", "a2", "a3").map(::Item) }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
            addItemDecoration(StickyHeaderDecoration(rows))
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
            // Scrolling 60 px moves #A off the top and 10 px into a1, so #A can only be seen if
            // the decoration draws it.
            scrollBy(0, 60)
        }
        drawn.clear()
        // The header must be the last view drawn, which puts it over the rows.
        list.draw(Canvas())
        assertEquals("#A", drawn.last())
    }
}
