/*
 * Adapts a list of programs to ProgramViewHolder cards and serves as their callback. It forwards
 * bookmark toggles unchanged and turns a card click into a selection that carries the whole list
 * and the clicked index.
 */
package app.program

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter

class ProgramAdapter(
    private val callbacks: ProgramListCallbacks,
    private val showBanner: Boolean
): BaseListAdapter<Program, ProgramViewHolder>(), ProgramViewHolder.Callbacks {

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        return ProgramViewHolder.create(parent, this, showBanner)
    }

    override fun onBookmarkToggled(item: Program) {
        callbacks.onBookmarkToggled(item)
    }

    override fun onItemClicked(item: Program) {
        // indexOf relies on Program equality and returns the first match, or -1 if the program is
        // no longer in the list.
        val position = items.indexOf(item)
        callbacks.onProgramSelected(item, items, position)
    }

    interface ProgramListCallbacks : ProgramViewHolder.Callbacks {
        fun onProgramSelected(program: Program, programsAll: List<Program>, position: Int)
    }
}
