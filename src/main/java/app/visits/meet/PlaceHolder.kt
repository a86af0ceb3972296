/*
 * Shows one Place as a button whose click reports the holder's adapter position to MeetAdapter's
 * dispatchItemClick.
 */
package app.visits.meet

import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.myvisits.meet.Place
import databinding.PlaceButtonBinding

internal class PlaceHolder(
    binding: PlaceButtonBinding,
    private val parentAdapter: MeetAdapter
) : BaseViewHolder<Place>(binding.root) {

    private val placeButton = binding.placeButton.apply {
        // The listener is set once, when the holder is created. It reads adapterPosition at click
        // time, so it needs no reset when the holder is rebound.
        setOnClickListener { onPlaceClick() }
    }

    private fun onPlaceClick() {
        parentAdapter.dispatchItemClick(adapterPosition)
    }

    override fun bind(item: Place, coloring: ColorScheme) {
        super.bind(item, coloring)
        placeButton.text = item.name
    }
}
