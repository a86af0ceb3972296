/*
 * Inflates a location row binding for a given parent view.
 */
package com.dravono.apps.maps

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.LocationItemBinding

internal object LocationBindingInflater : (LayoutInflater, ViewGroup) -> LocationItemBinding {

    /**
     * Passing false leaves attaching to the list itself; the parent only supplies layout params.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup) = LocationItemBinding.inflate(layoutInflater, root, false)
}
