/*
 * Immutable Filter over a flat list of Checkable items, answering Filter's accessors straight from
 * constructor values. Check state is looked up by item id. setChecked and uncheckAll never modify
 * the receiver: each returns a copy holding a newly mapped item list.
 */
package app.filter

data class FlatFilter(
    private val id: String,
    private val type: FilterType,
    private val title: String,
    private val displayTitle: Boolean,
    private val collapsible: Boolean,
    private val items: List<Checkable>
) : Filter() {

    override fun isCollapsible(): Boolean {
        return collapsible
    }

    override fun isDisplayTitle(): Boolean {
        return displayTitle
    }

    override fun getId(): String {
        return id
    }

    override fun getTitle(): String {
        return title
    }

    override fun getType(): FilterType {
        return type
    }

    override fun isChecked(id: String): Boolean {
        // Unknown ids yield false, and with duplicate ids the first match decides.
        return items.firstOrNull { it.id == id }?.isChecked ?: false
    }

    override fun getCheckedItems(): List<Checkable> {
        return items.filter { it.isChecked }
    }

    fun setChecked(checkableId: String, checked: Boolean): FlatFilter {
        // Every item with a matching id changes, and an unknown id gives an equal copy.
        return copy(items = items.map {
            if (it.id == checkableId) it.copy(isChecked = checked) else it
        })
    }

    fun getItems(): List<Checkable> {
        return items
    }

    override fun uncheckAll(): FlatFilter {
        return copy(items = items.map {
            it.copy(isChecked = false)
        })
    }
}
