/*
 * Checks parseColorOrDefault: a six-digit hex value parses the same with or without its leading
 * hash. Text that is no color yields the default passed in.
 */
package app.datetime

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorParsingTest {

    @Test
    fun `parses a color with or without its hash`() {
        assertEquals(Color.RED, "#FF0000".parseColorOrDefault())
        assertEquals(Color.RED, "FF0000".parseColorOrDefault())
    }

    @Test
    fun `falls back to the default for text that is no color`() {
        assertEquals(Color.BLUE, "not a color".parseColorOrDefault(Color.BLUE))
    }
}
