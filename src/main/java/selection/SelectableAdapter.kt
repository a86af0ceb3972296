/*
 * Adds item selection to a list adapter whose items keep their own selected flag. Every query
 * scans the current items, and setSelected updates one item, refreshes its row and applies the
 * optional limit and single-select mode.
 */
package selection

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter

abstract class SelectableAdapter<T : SelectableAdapter.Selectable, VH : RecyclerView.ViewHolder>() : BaseListAdapter<T, VH>() {

    var isMultiSelect = true
        private set

    /**
     * Any value below 1, including the default -1, means no limit.
     */
    private var selectionLimit = -1

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // A change in the selected flag is reported as a different item before the base identity
        // check runs.
        if (newItem.isSelected() != oldItem.isSelected()) {
            return false
        }
        return super.areItemsTheSame(oldItem, newItem)
    }

    interface Selectable {

        fun setSelected(selected: Boolean)

        fun isSelected(): Boolean
    }

    fun countSelected(): Int = getItems().count { it.isSelected() }

    fun getSelectedIndices(): List<Int> = getItems().mapIndexedNotNull { i, item -> if (item.isSelected()) i else null }

    fun getSelectedItems(): List<T> = getItems().filter { it.isSelected() }

    fun isSelected(i: Int): Boolean = getItems()[i].isSelected()

    fun setSelected(i: Int, selected: Boolean) {
        // Returns early when the state already matches, so no row is refreshed needlessly.
        if (getItems()[i].isSelected() == selected) return

        // A positive limit blocks new selections once that many items are selected
        if (selected && selectionLimit in 1..countSelected()) return

        getItems()[i].setSelected(selected)
        notifyItemChanged(i)
        if (selected && !isMultiSelect) {
            for (j in 0..itemCount) {
                if (getItems()[j].isSelected()) {
                    getItems()[j].setSelected(false)
                    notifyItemChanged(j)
                }
            }
        }
    }

    /**
     * With a limit of 3 and three items selected, 3 is in 1..3, so a fourth selection is ignored,
     * while deselecting still works.
     */
    fun setSelectionLimit(limit: Int) {
        selectionLimit = limit
    }

    /**
     * Goes through setSelected, so the limit and single-select rules still apply to toggles.
     */
    fun toggleSelected(i: Int) {
        setSelected(i, !isSelected(i))
    }
}
