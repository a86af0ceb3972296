/*
 * Groups contacts by the calendar day of their `connected` time, newest day first. Each day gets a
 * header with a full day label and a shorter month-and-year label. Contacts within a day keep
 * their incoming order.
 */
package app.contacts.grouping

import app.contacts.ContactItem
import app.contacts.Header
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.ZonedDateTime as DateTimeValue

internal class DateGrouper : ContactGrouper<DateTimeValue>() {
    private val monthYearFormat = DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault())

    private val dayFormat = DateTimeFormatter.ofPattern("E, dd MMM yyyy", Locale.getDefault())

    override fun compare(first: DateTimeValue?, second: DateTimeValue?): Int {
        val comparison = super.compare(first, second)
        // Negating the base result puts later dates first, and it moves the null-key group to the
        // end instead of the start.
        return -comparison // negate to reverse the sort
    }

    override fun sortGroup(group: List<ContactItem>): List<ContactItem> = group

    override fun createHeader(value: DateTimeValue?): Header? =
        value?.let {
            val longText = dayFormat.format(it)
            val shortText = monthYearFormat.format(it)
            Header(longText, shortText)
        }

    /**
     * Truncating to days makes every contact connected on the same day in that time zone share one
     * key.
     */
    override fun keyOf(contact: ContactItem): DateTimeValue? =
        contact
            .connected
            ?.truncatedTo(ChronoUnit.DAYS)

    private companion object
}
