/*
 * Checks the two contact groupers. NameGrouper sorts contacts by name without regard to case and
 * puts a letter header before each run. DateGrouper puts the newest day first, orders a day's
 * contacts from earliest to latest, and leaves undated contacts at the end. Both set each
 * contact's headerPosition to the index of its header in the returned list.
 */
package app.contacts.grouping

import app.contacts.ContactHeader
import app.contacts.Header
import app.contacts.UserContact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class ContactGrouperTest {

    /**
     * The id is the first and last names joined, so every contact built here is distinct.
     */
    private fun contact(first: String, last: String, connected: ZonedDateTime? = null) =
        UserContact(first + last, first, last, null, null, null, null, connected, null)

    @Test
    fun `names are grouped under their first letter, each contact pointing at its header`() {
        val bob = contact("Bob", "Young")
        val anna = contact("anna", "Stone")
        val al = contact("Al", "Zed")
        val header = ContactHeader(emptyList())

        val items = NameGrouper().group(header, listOf(bob, anna, al))

        // The ContactHeader passed in stays at index 0, so the A header lands at 1 and the B
        // header at 4, after al and anna. Those are the positions checked on the next line.
        // Lower-case anna sorts between Al and Bob, which shows the sort ignores case.
        assertEquals(listOf(header, Header("A", "A"), al, anna, Header("B", "B"), bob), items)
        assertEquals(listOf(1, 1, 4), listOf(al, anna, bob).map { it.headerPosition })
        assertEquals("B", bob.shortText)
    }

    @Test
    fun `dates put the newest day first and contacts without a date last, under no header`() {
        fun at(day: Int, hour: Int) = ZonedDateTime.of(2026, 3, day, hour, 0, 0, 0, ZoneOffset.UTC)
        val late = contact("A", "A", at(2, 18))
        val early = contact("B", "B", at(2, 8))
        val before = contact("C", "C", at(1, 12))
        val never = contact("D", "D")

        val items = DateGrouper().group(null, listOf(early, never, before, late))

        // With no leading header, the newer day's header is at 0 and the older day's is at 3. The
        // contact with no date follows at 5 but points at no header.
        assertEquals(listOf(early, late), items.subList(1, 3))
        assertEquals(listOf(before, never), items.subList(4, 6))
        assertEquals(listOf(Header::class, Header::class), listOf(items[0], items[3]).map { it::class })
        assertEquals(-1, never.headerPosition)
        assertEquals(3, before.headerPosition)
    }
}
