/*
 * Renders a day's header row in the meetings list, turning the bound Header into a capitalised
 * title and an optional "toggle all" button. The button text depends on the header's nullable
 * availability flag. Any tap on the row reports the header to the callback passed in at
 * construction. The colours come from the scheme given on each bind.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.View
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import databinding.DayHeaderBinding
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import java.util.Locale
import app.errors.ResourceIds
import theme.ColorScheme

/**
 * This view holder is used to display the header of each day in the meetings list
 */
class DayHeaderViewHolder(binding: DayHeaderBinding,
                          val onDayToggleListner: (Header) -> Unit)
    : BaseViewHolder<Header>(binding.root) {

    private val titleView = binding.title
    private val dayToggleButton : ButtonUnderlined = binding.dayToggleButton
    /**
     * Both labels are resolved once, when the holder is built, so bind only swaps strings and
     * never does a resource lookup.
     */
    private val toggleAllAvailableLabel = context.getString(ResourceIds.slotUnavailableToggleAll)
    private val toggleAllUnavailableLabel = context.getString(ResourceIds.slotAvailableToggleAll)

    override fun bind(item: Header, coloring: ColorScheme) {
        super.bind(item, coloring)
        // Only the first character changes, and Locale.ROOT makes the result the same on any
        // device locale; for example "tuesday" becomes "Tuesday".
        titleView.text = item.text.replaceFirstChar { it.toString().uppercase(Locale.ROOT) }

        // The listener is reset on every bind so that it captures the header now shown, since
        // recycled holders are rebound to other items. Only the whole row gets a listener here.
        itemView.setOnClickListener {
            onDayToggleListner.invoke(item)
        }

        // A null flag removes the button entirely with GONE, so it takes no layout space. The else
        // branch runs only when the flag is non-null.
        if (item.isAvailable == null) {
            dayToggleButton.visibility = View.GONE
        } else {
            dayToggleButton.visibility = View.VISIBLE
            if (item.isAvailable!!) {
                dayToggleButton.text = toggleAllAvailableLabel
            } else {
                dayToggleButton.text = toggleAllUnavailableLabel
            }
        }

        // Colours are applied on every bind because the scheme arrives with each item, not at
        // construction.
        dayToggleButton.applyTextColorState(coloring.accentColor)
        titleView.setTextColor(coloring.textColor)
    }
}
