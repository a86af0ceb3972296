/*
 * Tag with an id and name: ordering compares names ignoring case, while equality and hash use both
 * fields exactly.
 */
package app.contacts

class ContactTag(private val id: String, val name: String) : Comparable<ContactTag> {
    /**
     * Returns 0 for tags that equals treats as different, such as "Work" and "work", or one name
     * under two ids.
     */
    override fun compareTo(other: ContactTag): Int {
        return name.compareTo(other.name, ignoreCase = true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactTag) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "ContactTag(id=$id, name=$name)"
    }
}
