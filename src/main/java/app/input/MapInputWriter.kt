/*
 * Builds a plain map tree from an input marshaller. Each write call stores its value under the
 * field name. Nested objects are marshalled into a fresh writer whose sorted map is stored, and
 * lists go through ListWriter. Call toMap after all writes.
 */
package app.input

import preconditions.InputFieldMarshaller
import preconditions.InputFieldWriter
import schema.ContactEditState

/**
 * [InputFieldWriter] that collects the written fields into a map. Nested objects
 * are stored as maps and lists as lists; [toMap] returns the fields sorted by name.
 */
class MapInputWriter : InputFieldWriter {

    /**
     * Writing the same field name twice keeps only the last value. A null value is still stored as
     * an entry.
     */
    private val values = mutableMapOf<String, Any?>()

    override fun writeString(fieldName: String, value: String?) {
        values[fieldName] = value
    }

    override fun writeInt(fieldName: String, value: Int?) {
        values[fieldName] = value
    }

    override fun writeDouble(fieldName: String, value: Double?) {
        values[fieldName] = value
    }

    override fun writeBoolean(fieldName: String, value: Boolean?) {
        values[fieldName] = value
    }

    /**
     * Only the value is kept, unchanged; scalarType plays no part in what is stored.
     */
    override fun writeScalar(fieldName: String, scalarType: ContactEditState, value: Any?) {
        values[fieldName] = value
    }

    override fun writeNestedList(fieldName: String, value: InputFieldWriter.ListBlock?) {
        if (value == null) {
            values[fieldName] = null
        } else {
            // The block writes its items into a fresh ListWriter, and only the resulting list is
            // stored.
            val nested = ListWriter().also(value::write)
            values[fieldName] = nested.getItems()
        }
    }

    override fun writeObject(fieldName: String, value: InputFieldMarshaller?) {
        if (value == null) {
            values[fieldName] = null
        } else {
            // Recursing here means every nested level comes out as its own sorted map.
            val nested = MapInputWriter().also(value::marshal)
            values[fieldName] = nested.toMap()
        }
    }

    /**
     * The sorted pairs go into a new insertion-ordered map, so iteration follows name order, and
     * later writes leave the returned map unchanged.
     */
    fun toMap(): Map<String, Any?> = values
        .toList()
        .sortedWith(KeyComparator())
        .toMap()

    private class KeyComparator : Comparator<Pair<String, Any?>> {
        // Compares names case-sensitively in natural String order, so "Zip" sorts before "age".
        override fun compare(o1: Pair<String, Any?>, o2: Pair<String, Any?>): Int =
            compareValues(o1.first, o2.first)
    }

    // Collects list items, skipping null values.
    private class ListWriter : InputFieldWriter.ListItemWriter {
        private val items = mutableListOf<Any?>()

        /**
         * Returns the backing list itself, not a copy.
         */
        fun getItems(): List<Any?> = items

        override fun writeString(value: String?) {
            value?.let(items::add)
        }

        override fun writeScalar(scalarType: ContactEditState, value: Any?) {
            value?.let(items::add)
        }

        override fun writeObject(block: InputFieldMarshaller?) {
            // A null block adds nothing, and a nested object becomes its sorted map.
            block?.let { items.add(MapInputWriter().also(block::marshal).toMap()) }
        }

    }
}
