/*
 * Inflates the ShimmerBinding for placeholder rows, passing false for attach so the RecyclerView
 * adds the view to the parent itself.
 */
package com.dravono.apps.feature.meetings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ShimmerBinding

internal object PlaceholderBindingFactory : (LayoutInflater, ViewGroup) -> ShimmerBinding {

    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ShimmerBinding {
        return ShimmerBinding.inflate(layoutInflater, root, false)
    }
}
