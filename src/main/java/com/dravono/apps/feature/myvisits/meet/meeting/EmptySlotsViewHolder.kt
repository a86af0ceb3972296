/*
 * Binds a single switch row that lets the user show or hide empty slots. The checked state comes
 * from the bound Boolean, and each change is reported through the Listener interface. The
 * companion factory inflates the layout into the parent and wraps its binding, so callers need
 * only a parent and callbacks.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.ViewGroup
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.SwapSwitch
import com.dravono.apps.feature.myvisits.R
import databinding.ItemEmptySlotsBinding
import app.datetime.inflateView
import theme.ColorScheme

/**
 * This view holder shows the switch to allow the user to choose to display or hide empty slots in the meetings list
 */
class EmptySlotsViewHolder(binding: ItemEmptySlotsBinding, private val callbacks: Listener) : BaseViewHolder<Boolean>(binding.root) {

   interface Listener {
       fun onToggled(value: Boolean)
   }

    private val toggle: SwapSwitch = binding.emptySlotsToggle

    /**
     * The change listener is attached once, in init, rather than in bind, so rebinding does not
     * stack listeners. Setting isChecked in bind goes through the same switch, so the listener may
     * see that value as well.
     */
    init {
        toggle.setOnCheckedChangeListener { _, isChecked ->
            callbacks.onToggled(isChecked)
        }
    }

    override fun bind(item: Boolean, coloring: ColorScheme) {
        super.bind(item, coloring)
        toggle.isChecked = item
        toggle.setColoring(coloring)
    }

    /**
     * Inflates item_empty_slots against the parent and binds it, so the caller never handles the
     * view directly.
     */
    companion object EmptySlotsFactory {
        fun create(parent: ViewGroup, callbacks: Listener): EmptySlotsViewHolder {
            val view = parent.inflateView(R.layout.item_empty_slots)
            val binding = ItemEmptySlotsBinding.bind(view)
            return EmptySlotsViewHolder(binding, callbacks)
        }
    }
}
