/*
 * Bind block for placeholder rows. The with scope is empty, so every EmptyItem shows the shimmer
 * layout exactly as it was inflated.
 */
package com.dravono.apps.feature.meetings.adapter

import app.ui.binding.ShimmerBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.dravono.apps.feature.meetings.EmptyItem

internal object PlaceholderBinder : (AdapterDelegateViewBindingViewHolder<EmptyItem, ShimmerBinding>) -> Unit {

    override fun invoke(adapterViewBinding: AdapterDelegateViewBindingViewHolder<EmptyItem, ShimmerBinding>) {
        with(adapterViewBinding) { }
    }
}
