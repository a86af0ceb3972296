/*
 * Holds a custom field whose value is a list of color ints; id, title and colors are assigned
 * after the object is built.
 */
package app.customfield

// Has no public constructor; its fields are only filled in from outside this class.
class ColorsCustomField protected constructor() : FieldItem() {
    /**
     * Reading id, title or colors before assignment throws, and equals, hashCode and toString read
     * all three.
     */
    override lateinit var id: String
    override lateinit var title: String
    var isEditable: Boolean = false
        private set

    private var hasValue: Boolean = false
    lateinit var colors: List<Int>

    override fun isValid() = hasValue

    override fun isEmpty() = isEditable

    /**
     * Equality compares id, title, isEditable and colors, and hashCode combines the same four so
     * that equal fields hash alike; hasValue takes part in neither.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorsCustomField) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (isEditable != other.isEditable) return false
        if (colors != other.colors) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (if (isEditable) 1 else 0)
        return result * 31 + colors.hashCode()
    }

    override fun toString(): String =
        "ColorsCustomField(id=$id, title=$title, isEditable=$isEditable, colors=$colors)"
}
