/*
 * Filter backed by a Tree of Checkable nodes, returning constructor values from its accessors.
 * Check lookups and checked items come from walking tree.nodes(). uncheckAll, unlike FlatFilter's,
 * calls replaceWith on nodes of the existing tree and then returns a filter holding tree.copy().
 */
package app.filter

import app.tree.Tree

data class TreeFilter(
    private val id: String,
    private val type: FilterType,
    private val title: String,
    private val displayTitle: Boolean,
    private val collapsible: Boolean,
    private val tree: Tree<Checkable>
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
        return tree.nodes().firstOrNull { it.getValue().id == id }?.getValue()?.isChecked ?: false
    }

    override fun getCheckedItems(): List<Checkable> {
        return tree.nodes().filter { it.getValue().isChecked }.map { it.getValue() }.toList()
    }

    fun getTree(): Tree<Checkable> {
        return tree
    }

    /** Unchecks every node in place except the first one (the root), then copies the tree. */
    override fun uncheckAll(): TreeFilter {
        // drop(1) skips the first node from nodes(), and toList() finishes the walk before any
        // node is replaced.
        tree.nodes().drop(1).toList().forEach {
            it.replaceWith(it.getValue().copy(isChecked = false))
        }

        return copy(tree = tree.copy())
    }
}
