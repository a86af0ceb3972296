/*
 * Renders one switch row for a PastMeetingToggle and forwards each change of the switch to a
 * PastToggleListener as onPastChanged(isChecked). The private constructor leaves Factory.create as
 * the only way to build one. create inflates item_past_toggle and wraps it in a SwitchBinding.
 * bind copies enablePastItems and the color scheme onto the switch.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.view.ViewGroup
import android.widget.CompoundButton
import app.datetime.inflateView
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.SwapSwitch
import com.dravono.apps.feature.myvisits.R
import ui.binding.SwitchBinding

class PastToggleViewHolder private constructor(binding: SwitchBinding, private val listener: PastToggleListener) :
    BaseViewHolder<PastMeetingToggle>(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: PastToggleListener): PastToggleViewHolder {
            val binding = SwitchBinding.bind(parent.inflateView(R.layout.item_past_toggle))
            return PastToggleViewHolder(binding, callbacks)
        }
    }

    interface PastToggleListener {
        fun onPastChanged(past: Boolean)
    }

    private val pastToggle: SwapSwitch = binding.switchView

    init {
        // The listener is set once here and stays set, so assigning isChecked in bind also
        // reaches onPastChanged whenever the bound value differs from the switch's current state.
        pastToggle.setOnCheckedChangeListener { buttonView, isChecked -> onToggleChanged(buttonView, isChecked) }
    }

    override fun bind(item: PastMeetingToggle, coloring: ColorScheme) {
        super.bind(item, coloring)
        // A recycled row takes the current item's value here, replacing whatever state the
        // previous item left.
        pastToggle.isChecked = item.enablePastItems
        pastToggle.setColoring(coloring)
    }

    private fun onToggleChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        listener.onPastChanged(isChecked)
    }
}
