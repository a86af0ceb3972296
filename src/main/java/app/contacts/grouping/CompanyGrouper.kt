/*
 * Groups contacts by the uppercased first letter of their company and sorts each group by company,
 * or by name when the company is blank.
 */
package app.contacts.grouping

import app.contacts.ContactItem

internal class CompanyGrouper : ContactGrouper<String>() {
    override fun sortGroup(group: List<ContactItem>): List<ContactItem> {
        return group.sortedWith(
            compareBy(String.CASE_INSENSITIVE_ORDER) { contact ->
                contact.company.takeUnless { it.isNullOrBlank() } ?: contact.name
            }
        )
    }

    /**
     * A null or empty company gives a null key, which puts the contact in the first group, which
     * has no header.
     */
    override fun keyOf(contact: ContactItem): String? = contact.company?.firstOrNull()?.uppercaseChar()?.toString()
}
