/*
 * Hosts a nested list that shows one TreeFilter as an expandable, checkable tree. bind stores the
 * filter and marks the root as expanded, so it must run before any callback reads filter. Each
 * user action edits the tree or expandedIds, and then refreshItems rebuilds every row through
 * FilterItemBuilder and hands the rows to TreeFilterAdapter. Check changes also go to the parent
 * adapter as a new filter instance.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.datetime.viewHolderContext
import app.filter.Checkable
import app.filter.TreeFilter
import theme.ColorScheme
import app.tree.TreeNode

internal class FilterRootViewHolder(view: View, parentAdapter: FilterAdapter) :
    FilterGroupViewHolder<TreeFilter>(view = view, parentAdapter = parentAdapter),
    TreeFilterAdapter.Callbacks {

    private lateinit var filter: TreeFilter
    private val parentAdapter = parentAdapter
    private val filterAdapter = TreeFilterAdapter(this)
    private val expandedIds = HashSet<String>()
    private val itemBuilder = FilterItemBuilder()

    init {
        recyclerView.layoutManager = LinearLayoutManager(viewHolderContext)
        recyclerView.adapter = filterAdapter
    }

    override fun onCheckChanged(item: TreeFilterItem, checked: Boolean) {
        // A found leaf gets the new checked value, any other found node's direct children get it;
        // deeper levels are left unchanged.
        filter.getTree().nodes().find { it.getValue().id == item.id }?.let { node ->
            node.getChildren().toList().forEach {
                it.replaceWith(it.getValue().copy(isChecked = checked))
            }
            if (node.isLeaf()) node.replaceWith(node.getValue().copy(isChecked = checked))
        }
        filter = filter.copy(tree = filter.getTree().copy())
        parentAdapter.dispatchItemUpdate(filter)
        refreshItems()
    }

    /**
     * Expanding a top-level node first collapses it and its siblings, so only one top-level group
     * stays open. findNode searches only the root's direct children, so for deeper items no
     * siblings are collapsed.
     */
    override fun onExpandToggled(item: TreeFilterItem) {
        if (expandedIds.contains(item.id)) {
            collapseNode(item.id)
        } else {
            findNode(item.id)?.getParent()?.getChildren()?.forEach { node ->
                collapseNode(node.getValue().id)
            }
            expandedIds += item.id
        }
        refreshItems()
    }

    override fun bind(item: TreeFilter, coloring: ColorScheme) {
        super.bind(item = item, coloring = coloring)
        filter = item
        // The root id has to be in expandedIds because FilterItemBuilder keeps only nodes whose
        // parent is expanded; without it the list would be empty.
        expandedIds.add(item.getTree().getRoot().getValue().id)
        filterAdapter.coloring = coloring
        refreshItems()
    }

    /**
     * For a top-level node this also drops its children's ids, so reopening the group does not
     * bring back subgroups that were open.
     */
    private fun collapseNode(id: String) {
        expandedIds.remove(id)
        findNode(id)?.getChildren()?.forEach { node ->
            expandedIds.remove(node.getValue().id)
        }
    }

    private fun findNode(id: String): TreeNode<Checkable>? {
        return filter.getTree().getRoot().getChildren().find { it.getValue().id == id }
    }

    private fun refreshItems() {
        val items = itemBuilder.buildItems(
            tree = filter.getTree(),
            expandedIds = expandedIds
        )
        // The items are built now, but they reach the adapter later through the view's message
        // queue rather than inside the current click or bind.
        recyclerView.post {
            submitItems(items = items)
        }
    }

    private fun submitItems(items: List<TreeFilterItem>) {
        filterAdapter.setItems(items = items)
    }
}
