/*
 * Checks ColoredLengthFilter on a Robolectric EditText next to a label that starts black. Input
 * over the limit is cut, and the label and the field's background tint turn red. A later edit that
 * fits restores the black label and clears the tint, and losing focus restores the label too. A
 * limit of zero leaves the input uncut and uncoloured.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.graphics.Color
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColoredLengthFilterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val editText = EditText(context)
    private val label = TextView(context).apply { setTextColor(Color.BLACK) }

    private fun limit(max: Int) {
        // Assigning filters replaces any the field had, so each test sees only this filter.
        editText.filters = arrayOf<InputFilter>(ColoredLengthFilter(max, Color.RED, editText, label))
    }

    @Test
    fun `cut input colours the field and its labels until an edit fits again`() {
        limit(3)
        editText.setText("abcd")
        assertEquals("abc", editText.text.toString())
        assertEquals(Color.RED, label.currentTextColor)
        assertEquals(Color.RED, editText.backgroundTintList?.defaultColor)

        editText.setText("ab")
        assertEquals(Color.BLACK, label.currentTextColor)
        assertNull(editText.backgroundTintList)
    }

    @Test
    fun `losing focus restores the colours`() {
        limit(3)
        editText.setText("abcd")
        // The listener is read back from the field itself, so the filter must have installed it by
        // this point.
        editText.onFocusChangeListener.onFocusChange(editText, false)
        assertEquals(Color.BLACK, label.currentTextColor)
    }

    @Test
    fun `no positive limit neither cuts nor colours`() {
        limit(0)
        editText.setText("abcdef")
        assertEquals("abcdef", editText.text.toString())
        assertEquals(Color.BLACK, label.currentTextColor)
    }
}
