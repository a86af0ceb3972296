/*
 * Groups contacts by the uppercased first letter of their last name.
 */
package app.contacts.grouping

import app.contacts.ContactItem

internal class LastNameGrouper : ContactGrouper<String>() {
    override fun sortGroup(group: List<ContactItem>): List<ContactItem> =
        group.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.lastName })

    /**
     * An empty last name gives a null key, which places the contact in the headerless first group.
     */
    override fun keyOf(contact: ContactItem): String? = contact.lastName.firstOrNull()?.uppercaseChar()?.toString()
}
