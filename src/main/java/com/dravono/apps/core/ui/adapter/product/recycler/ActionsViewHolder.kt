/*
 * Shows a fixed actions row whose root view, floating action button and plain button all report
 * the same event. The companion's create inflates the layout and passes the callbacks to the
 * constructor, where the three click listeners are wired once; bind draws nothing, so a recycled
 * holder needs no rebinding.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.datetime.inflateView as inflate
import app.errors.LayoutIds
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder

class ActionsViewHolder private constructor(
    view: View,
    callbacks: ActionsViewHolderCallbacks
) : BaseViewHolder<Any>(view) {

    init {
        // Clicks on the root, the FAB and the button are not told apart: each handler calls
        // onActionClicked with no arguments.
        view.setOnClickListener { onRootClick(callbacks, it) }
        view.findViewById<FloatingActionButton>(ViewIds.action_fab)
            .setOnClickListener { onFabClick(callbacks, it) }
        view.findViewById<Button>(ViewIds.action_button)
            .setOnClickListener { onButtonClick(callbacks, it) }
    }

    /**
     * Empty because the row has no per-item content, and the listeners set in init stay valid
     * across recycling.
     */
    override fun bind(item: Any, coloring: ColorScheme) { }

    interface ActionsViewHolderCallbacks {
        fun onActionClicked()
    }

    companion object {

        fun create(
            parent: ViewGroup,
            callbacks: ActionsViewHolderCallbacks
        ): ActionsViewHolder {
            return ActionsViewHolder(
                parent.inflate(LayoutIds.product_actions_item),
                callbacks
            )
        }

        private fun ActionsViewHolder.onRootClick(
            callbacks: ActionsViewHolderCallbacks,
            view: View
        ) {
            callbacks.onActionClicked()
        }

        private fun ActionsViewHolder.onFabClick(
            callbacks: ActionsViewHolderCallbacks,
            view: View
        ) {
            callbacks.onActionClicked()
        }

        private fun ActionsViewHolder.onButtonClick(
            callbacks: ActionsViewHolderCallbacks,
            view: View
        ) {
            callbacks.onActionClicked()
        }
    }
}
