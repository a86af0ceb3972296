/*
 * Describes a full-width custom field holding a tree of text nodes; it is valid when its root is
 * not empty.
 */
package app.customfield

import app.tree.Tree

data class TreeCustomField(
    override val id: String,
    override val title: String,
    val isEditable: Boolean,
    val tree: Tree<TreeFieldNode>
) : FieldItem() {
    override fun isValid() = !tree.getRoot().isEmpty()

    override fun isEmpty() = isEditable
    override val isFullWidth: Boolean = true
}
