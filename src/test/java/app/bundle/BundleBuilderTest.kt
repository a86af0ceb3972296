/*
 * Checks that bundleOf stores each pair under the getter matching its value's type, and that a
 * null value still leaves its key present.
 */
package app.bundle

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleBuilderTest {

    @Test
    fun `puts each value by its most specific type`() {
        val bundle = bundleOf("name" to "Ann", "count" to 3, "tags" to arrayOf("a", "b"), "none" to null)

        assertEquals("Ann", bundle.getString("name"))
        assertEquals(3, bundle.getInt("count"))
        assertArrayEquals(arrayOf("a", "b"), bundle.getStringArray("tags"))
        assertTrue(bundle.containsKey("none"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun `rejects an array of an unsupported component type`() {
        // The array's component type is Any, not String, so the call must throw even though its
        // one element is a String.
        bundleOf("values" to arrayOf<Any>("a"))
    }
}
