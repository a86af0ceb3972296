/*
 * Checks that toDisplayString joins the parts it has with commas and writes the postal code and
 * city as one part, separated by a space.
 */
package app.contacts2

import org.junit.Assert.assertEquals
import org.junit.Test

class PostalAddressTest {

    @Test
    fun `an address shows the parts it has and leaves the missing ones out`() {
        assertEquals("1 Main St, 75001 Paris, France", PostalAddress("1 Main St", "Paris", null, "75001", "France").toDisplayString())
        assertEquals("Paris, Ile-de-France", PostalAddress(null, "Paris", "Ile-de-France", null, null).toDisplayString())
    }
}
