/*
 * Checks how ValidableEditText tints its background. With autovalidate, each text change runs the
 * validator, and validateNow runs it on demand. Emptying the field clears the tint unless
 * validateEmptyInput is set.
 */
package com.dravono.apps.core.ui.widget

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidableEditTextTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with a fresh field.
     */
    private val editText = ValidableEditText(RuntimeEnvironment.getApplication())

    @Test
    fun `autovalidate tints the field while the validator refuses the text`() {
        editText.validator = object : ValidableEditText.Validator {
            override fun validate(text: CharSequence) = text.length >= 3
        }
        editText.autovalidate = true

        editText.setText("ab")
        assertNotNull(editText.backgroundTintList)
        editText.setText("abc")
        assertNull(editText.backgroundTintList)
    }

    @Test
    fun `emptied input clears the error unless empty input is validated`() {
        editText.validator = object : ValidableEditText.Validator {
            // This validator refuses everything, so any text that gets validated gets the tint.
            override fun validate(text: CharSequence) = false
        }
        editText.setText("x")
        editText.validateNow()
        assertNotNull(editText.backgroundTintList)

        // No validateNow call here: the tint is cleared by the text change to empty itself.
        editText.setText("")
        assertNull(editText.backgroundTintList)

        editText.validateEmptyInput = true
        editText.autovalidate = true
        editText.setText("x")
        editText.setText("")
        assertNotNull(editText.backgroundTintList)
    }
}
