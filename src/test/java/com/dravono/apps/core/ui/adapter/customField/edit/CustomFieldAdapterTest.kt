/*
 * Drives CustomFieldAdapter through its RecyclerView calls without a RecyclerView. Each test sets
 * coloring and items, creates a holder for the first item's view type, binds it and works the
 * bound EditText. Items the adapter hands back through onItemAction are collected in submitted,
 * and the image callbacks do nothing.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import app.customfield.FieldItem
import app.customfield.ImageCustomField
import app.customfield.LongTextCustomField
import app.customfield.MultipleTextCustomField
import app.errors.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.ColorScheme

@RunWith(RobolectricTestRunner::class)
class CustomFieldAdapterTest {

    private val submitted = mutableListOf<FieldItem>()

    private val adapter = CustomFieldAdapter(object : CustomFieldAdapter.Callbacks {
        override fun onItemAction(item: FieldItem) {
            submitted += item
        }
        override fun onGalleryRequested(item: ImageCustomField) {}
        override fun onCameraRequested(item: ImageCustomField) {}
    })

    @Test
    fun `a multiple-text field adds each sent entry once, trimmed and at least two characters long`() {
        val context = RuntimeEnvironment.getApplication()
        adapter.coloring = ColorScheme.fromTheme(context)
        adapter.items = listOf(MultipleTextCustomField("f", "Topics", true, emptyList(), 20, 3))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val editText = holder.itemView.requireViewById<EditText>(ViewIds.editText)

        // Traced: "a" is too short and sends nothing, " ab " is trimmed to "ab" and sent, and the
        // plain "ab" repeats it and sends nothing, so exactly one callback arrives, holding
        // ["ab"].
        listOf("a", " ab ", "ab").forEach {
            editText.setText(it)
            editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
        }

        assertEquals(listOf(listOf("ab")), submitted.map { (it as MultipleTextCustomField).values })
    }

    @Test
    fun `a long-text holder bound again shows the next field's whole text, though the field before allowed less`() {
        val context = RuntimeEnvironment.getApplication()
        adapter.coloring = ColorScheme.fromTheme(context)
        adapter.items = listOf(LongTextCustomField("a", "Bio", true, "Hi", "", 5),
            LongTextCustomField("b", "About", true, "Pumps and valves", "", 200))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The same holder is bound to item 0 and then to item 1, so the assertion catches any text
        // cut by a setting left over from the first field.
        adapter.onBindViewHolder(holder, 1)

        assertEquals("Pumps and valves", holder.itemView.requireViewById<EditText>(ViewIds.editText).text.toString())
    }
}
