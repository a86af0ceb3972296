/*
 * Tests SelectableAdapter's selection limit using a minimal subclass with empty views. Three
 * values are loaded and the limit is set to 2, then toggles are checked against the selected
 * indices and items.
 */
package selection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectableAdapterTest {

    private class Values : SelectableAdapter<SelectableValue<String>, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private val adapter = Values().apply {
        items = listOf("a", "b", "c").map { SelectableValue(it, it, false) }
        setSelectionLimit(2)
    }

    @Test
    fun `a selection beyond the limit is refused, a deselection frees a place`() {
        adapter.toggleSelected(0)
        adapter.toggleSelected(1)
        // A third selection is refused while two are already chosen, so index 2 stays unselected.
        adapter.toggleSelected(2)
        assertEquals(listOf(0, 1), adapter.getSelectedIndices())

        adapter.toggleSelected(0)
        // Deselecting 0 frees a place, so index 2 is selected this time.
        adapter.toggleSelected(2)
        assertEquals(listOf("b", "c"), adapter.getSelectedItems().map { it.getValue() })
    }
}
