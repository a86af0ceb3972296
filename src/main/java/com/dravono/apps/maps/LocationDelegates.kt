/*
 * Builds the adapter delegate that draws SearchLocation rows and turns a row tap into that
 * location's id. The click handler below runs once per created view holder: it registers a bind
 * block that fills the two text fields and sets a single click listener on the row.
 */
package com.dravono.apps.maps

import android.view.View
import app.ui.adapter.ColoringHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.LocationItemBinding

internal fun createDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): AdapterDelegate<List<SearchLocation>> = buildLocationDelegate(appColoringProvider, onLocationSelected)

private fun buildLocationDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): AdapterDelegate<List<SearchLocation>> {
    // Argument order matters: binding inflater, item predicate, the inflater provider for the
    // parent, then the click handler.
    return adapterDelegateViewBinding<SearchLocation, SearchLocation, LocationItemBinding>(
        LocationBindingInflater,
        LocationItemPredicate,
        LayoutInflaterProvider,
        LocationClickHandler(onLocationSelected)
    )
}

// Binds the location row and reports the location id when the row is clicked.
private class LocationClickHandler(private val onLocationSelected: (String) -> Unit) : (AdapterDelegateViewBindingViewHolder<SearchLocation, LocationItemBinding>) -> Unit {

    override fun invoke(binding: AdapterDelegateViewBindingViewHolder<SearchLocation, LocationItemBinding>) {
        // This block runs on every bind, so a recycled holder shows its new item; a null
        // floorAndTypeText leaves the info line empty.
        binding.bind {
            binding.binding.locationName.text = binding.item.name
            binding.binding.locationInfo.text = binding.item.floorAndTypeText
        }

        // The listener is set once per holder, but item is read at click time, so a recycled row
        // reports the id it currently shows.
        binding.itemView.setOnClickListener {
            onItemClicked(onLocationSelected, binding, it)
        }
    }

    private fun onItemClicked(onLocationSelected: (String) -> Unit, binding: AdapterDelegateViewBindingViewHolder<SearchLocation, LocationItemBinding>, view: View) {
        onLocationSelected(binding.item.id)
    }
}
