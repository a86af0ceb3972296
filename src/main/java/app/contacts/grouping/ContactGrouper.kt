/*
 * Turns a flat contact list into display rows: an optional top header, then one block per key,
 * each block being a header row followed by its sorted contacts. Subclasses supply the key, the
 * per-group sort and, if they wish, the header text. The grouper is also the comparator that
 * orders the blocks. Grouping mutates the passed contacts by writing `shortText` and
 * `headerPosition` onto them.
 */
package app.contacts.grouping

import app.contacts.ContactHeader
import app.contacts.ContactItem
import app.contacts.Header
import app.contacts.ListItem

abstract class ContactGrouper<T : Comparable<T>> : Comparator<T?> {
    override fun compare(first: T?, second: T?): Int = when {
        // A null key sorts ahead of every non-null key, so the null-key group comes first.
        first == null -> -1
        second == null -> 1
        else -> first.compareTo(second)
    }

    protected abstract fun keyOf(contact: ContactItem): T?

    protected abstract fun sortGroup(group: List<ContactItem>): List<ContactItem>

    /**
     * By default both header texts are the key's string form, and a null key produces no header.
     */
    protected open fun createHeader(value: T?): Header? = value?.let { Header(it.toString(), it.toString()) }

    /**
     * Example: a top header plus groups "A" (two contacts) and "B" gives rows [top, A-header at 1,
     * a1, a2, B-header at 4, b1].
     */
    fun group(header: ContactHeader?, contacts: List<ContactItem>): List<ListItem> {
        val groupedData = contacts.groupBy { keyOf(it) }

        val items = mutableListOf<ListItem>()
        if (header != null) items.add(header)
        return groupedData
            .toSortedMap(this)
            .toList()
            .fold(items) { acc, (groupKey, group) ->
                acc.apply {
                    val dateHeader = createHeader(groupKey)
                    // position of the group's header in the list, or -1 when the group has none
                    val headerPosition = dateHeader?.let {
                        // Records the list size before adding, which is the index the header will
                        // occupy.
                        val position = size
                        add(it)
                        position
                    } ?: -1

                    group
                        .onEach { contact ->
                            contact.shortText = dateHeader?.shortText
                            // Contacts in a group with no header get headerPosition -1 and a null
                            // shortText.
                            contact.headerPosition = headerPosition
                        }
                    addAll(sortGroup(group))
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (other === null) return false
        // Any two groupers of the same runtime class are considered equal.
        return (javaClass == other.javaClass)
    }
}
