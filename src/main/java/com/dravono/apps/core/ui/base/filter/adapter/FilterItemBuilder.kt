/*
 * Turns a checkable tree and a set of expanded node ids into the flat list of rows that a filter
 * list shows. buildItems walks the tree and keeps only the nodes whose parent is expanded. For
 * each kept node it derives the label, a summary of checked children, a three-state check, the
 * depth and the expand state from the node and its direct children.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import app.filter.Checkable
import app.filter.ExpandState
import util.nullIfBlank
import app.tree.Tree
import app.tree.TreeNode

internal class FilterItemBuilder {

    /**
     * Holds the root node's monitor for the whole build, so other code that locks the same root
     * cannot interleave with it. The root itself never appears in the result, because its parent
     * id is null and the id list holds only non-null strings.
     */
    fun buildItems(
        tree: Tree<Checkable>,
        expandedIds: Set<String>
    ) = synchronized(tree.getRoot()) {
        // Work on a copy of the expanded ids
        val expandedIds = ArrayList(expandedIds)
        val nodes = tree.traverse { node ->
            if (!node.isRoot()) expandedIds.contains(node.getParent()?.getValue()?.id)
            else true
        }
            .toList()
            .filter { expandedIds.contains(it.getParent()?.getValue()?.id) }
        // Only collapsed non-leaf nodes get a description: the names of their checked direct
        // children joined with ", ", for example "Red, Blue".
        val filterItem = nodes.map { node ->
            val description =
                if (expandedIds.contains(node.getValue().id) || node.isLeaf()) null
                else node.getChildren()
                    .filter(CheckedPredicate)
                    .map(LabelMapper)
                    .joinToString()
                    .nullIfBlank()
            val allCheckedCount = node.getChildren().toList().count { it.getValue().isChecked }
            TreeFilterItem(
                id = node.getValue().id,
                name = node.getValue().name,
                description = description,
                state = when {
                    // A leaf has no children to count, so it shows its own check.
                    node.isLeaf() -> if (node.getValue().isChecked) CheckState.CHECKED else CheckState.UNCHECKED
                    // Only direct children are counted: three children with two checked give
                    // INDETERMINATE, and with all three checked they give CHECKED.
                    node.getChildren().toList().size == allCheckedCount -> CheckState.CHECKED
                    allCheckedCount > 0 -> CheckState.INDETERMINATE
                    else -> CheckState.UNCHECKED
                },
                level = node.getDepth(),
                expandedState =
                when {
                    node.isLeaf() -> ExpandState.NOT_EXPANDABLE
                    expandedIds.contains(node.getValue().id) -> ExpandState.EXPANDED
                    else -> ExpandState.COLLAPSED
                }
            )
        }
        filterItem
    }


    private companion object {

        object CheckedPredicate : (TreeNode<Checkable>) -> Boolean {
            override fun invoke(p1: TreeNode<Checkable>) = p1.getValue().isChecked
        }

        object LabelMapper : (TreeNode<Checkable>) -> String {
            override fun invoke(p1: TreeNode<Checkable>) = p1.getValue().name
        }
    }
}
