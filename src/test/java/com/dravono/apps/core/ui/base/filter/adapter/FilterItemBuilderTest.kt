/*
 * Builds filter list items from a small Tree of Checkable nodes and checks the flattened order,
 * check states, expand states, descriptions and levels. The second argument to buildItems names
 * the expanded nodes by id, and the root itself never appears as an item.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import app.filter.Checkable
import app.filter.ExpandState
import app.tree.Tree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FilterItemBuilderTest {

    private val root = Checkable("", "root")
    private val group = Checkable("g", "Group")
    /**
     * Group g holds g1 (checked) and g2 (unchecked); off and on are leaves directly under the
     * root.
     */
    private val tree = Tree(root).apply {
        addPath(listOf(group, Checkable("g1", "One", isChecked = true)))
        addPath(listOf(group, Checkable("g2", "Two")))
        addPath(listOf(Checkable("off", "Off")))
        addPath(listOf(Checkable("on", "On", isChecked = true)))
    }

    @Test
    fun `a collapsed group shows its top level only, sums up its checks and leaves show their own`() {
        val items = FilterItemBuilder().buildItems(tree, setOf(""))

        assertEquals(listOf("g", "off", "on"), items.map { it.id })
        val groupItem = items[0]
        // One of the group's two children is checked, which gives INDETERMINATE, and the
        // description names that child.
        assertEquals(CheckState.INDETERMINATE, groupItem.state)
        assertEquals(ExpandState.COLLAPSED, groupItem.expandedState)
        assertEquals("One", groupItem.description)
        assertEquals(CheckState.UNCHECKED, items[1].state)
        assertEquals(CheckState.CHECKED, items[2].state)
        assertEquals(ExpandState.NOT_EXPANDABLE, items[2].expandedState)
    }

    @Test
    fun `an expanded group lists its children one level deeper`() {
        val items = FilterItemBuilder().buildItems(tree, setOf("", "g"))

        assertEquals(listOf("g", "g1", "g2", "off", "on"), items.map { it.id })
        assertNull(items[0].description)
        assertEquals(ExpandState.EXPANDED, items[0].expandedState)
        assertEquals(items[0].level + 1, items[1].level)
    }
}
