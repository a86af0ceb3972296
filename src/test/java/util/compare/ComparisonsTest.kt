/*
 * Tests that compareNullable puts null before any value, orders values naturally and treats two
 * nulls as equal.
 */
package util.compare

import org.junit.Assert.assertEquals
import org.junit.Test

class ComparisonsTest {

    @Test
    fun `null sorts before any value`() {
        val sorted = listOf("b", null, "a").sortedWith { x, y -> compareNullable(x, y) }
        assertEquals(listOf(null, "a", "b"), sorted)
        assertEquals(0, compareNullable<String>(null, null))
    }
}
