package com.dravono.apps.maps

import android.view.View
import app.ui.adapter.ColoringHolder
import databinding.LocationItemBinding

internal fun createDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): p5.c_2<List<SearchLocation>> = buildLocationDelegate(appColoringProvider, onLocationSelected)

private fun buildLocationDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): p5.c_2<List<SearchLocation>> {
    // Argument order matters: binding inflater, item predicate, click handler, then the inflater
    // provider for the parent.
    return q5.b_2(
        LocationBindingInflater,
        LocationItemPredicate,
        LocationClickHandler(onLocationSelected),
        LayoutInflaterProvider
    )
}

// Binds the location row and reports the location id when the row is clicked.
private class LocationClickHandler(private val onLocationSelected: (String) -> Unit) : (q5.a_2<SearchLocation, LocationItemBinding>) -> Unit {

    override fun invoke(binding: q5.a_2<SearchLocation, LocationItemBinding>) {
        binding.e0 {
            binding.g0().locationName.text = binding.i0().name
            // floorAndTypeText may be null, which leaves the info text empty.
            binding.g0().locationInfo.text = binding.i0().floorAndTypeText
        }

        // The id is read when the click happens, not captured here, and setOnClickListener
        // replaces any earlier listener.
        binding.a.setOnClickListener {
            onItemClicked(onLocationSelected, binding, it)
        }
    }

    private fun onItemClicked(onLocationSelected: (String) -> Unit, binding: q5.a_2<SearchLocation, LocationItemBinding>, view: View) {
        onLocationSelected(binding.i0().id)
    }
}
