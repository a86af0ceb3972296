package com.dravono.apps.core.ui.base.filter.adapter

import app.filter.Checkable
import app.filter.ExpandState
import util.nullIfBlank
import tree.Tree
import tree.TreeNode

/**
 * Flattens a checkable tree into list rows, showing a node only when its parent's id is in the
 * expanded set.
 */
internal class FilterItemBuilder {

    fun buildItems(
        tree: Tree<Checkable>,
        expandedIds: Set<String>
    ) = synchronized(tree.root) {
        // Work on a copy of the expanded ids
        val expandedIds = ArrayList(expandedIds)
        // The traversal filter prunes collapsed subtrees, and the second filter also drops the
        // root itself, since it has no parent id to match.
        val nodes = tree.filterNodes { node ->
            if (!node.isRoot) expandedIds.contains(node.parent?.value?.id)
            else true
        }
            .toList()
            .filter { expandedIds.contains(it.parent?.value?.id) }
        // A collapsed group gets a description listing its checked children's names; expanded
        // groups and leaves get none.
        val filterItem = nodes.map { node ->
            val description =
                if (expandedIds.contains(node.value.id) || node.isLeaf) null
                else node.children
                    .filter(CheckedPredicate)
                    .map(LabelMapper)
                    .joinToString()
                    .nullIfBlank()
            val allCheckedCount = node.children.toList().count { it.value.isChecked }
            TreeFilterItem(
                id = node.value.id,
                name = node.value.name,
                description = description,
                state = when {
                    // A node with no children has a count of zero on both sides, so every leaf
                    // ends up CHECKED here.
                    node.children.toList().size == allCheckedCount -> CheckState.CHECKED
                    allCheckedCount > 0 -> CheckState.INDETERMINATE
                    else -> CheckState.UNCHECKED
                },
                level = node.level,
                expandedState =
                when {
                    // Leaf is tested first so a leaf id left in the expanded set still shows as
                    // not expandable.
                    node.isLeaf -> ExpandState.NOT_EXPANDABLE
                    expandedIds.contains(node.value.id) -> ExpandState.EXPANDED
                    else -> ExpandState.COLLAPSED
                }
            )
        }
        filterItem
    }


    private companion object {

        object CheckedPredicate : (TreeNode<Checkable>) -> Boolean {
            override fun invoke(p1: TreeNode<Checkable>) = p1.value.isChecked
        }

        object LabelMapper : (TreeNode<Checkable>) -> String {
            override fun invoke(p1: TreeNode<Checkable>) = p1.value.name
        }
    }
}
