/*
 * Groups contacts by the uppercased first letter of their name.
 */
package app.contacts.grouping

import app.contacts.ContactItem

internal class NameGrouper : ContactGrouper<String>() {
    override fun sortGroup(group: List<ContactItem>): List<ContactItem> =
        group.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

    /**
     * An empty name gives a null key, which places the contact in the headerless first group.
     */
    override fun keyOf(contact: ContactItem): String? = contact.name.firstOrNull()?.uppercaseChar()?.toString()
}
