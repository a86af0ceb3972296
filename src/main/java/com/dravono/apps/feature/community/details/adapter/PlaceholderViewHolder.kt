/*
 * Shows an animated empty-state view whose action triggers the same JoinCallbacks used by the join
 * button row, so both routes end in onJoinClick.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.widget.LottieEmptyActionView
import app.binding2.LottieEmptyActionBinding
import app.datetime.applyColoring
import app.datetime.layoutInflater
import theme.ColorScheme

class PlaceholderViewHolder private constructor(
    binding: LottieEmptyActionBinding,
    private val callbacks: JoinButtonViewHolder.JoinCallbacks,
) : RecyclerView.ViewHolder(binding.root) {

    private val placeholder: LottieEmptyActionView = binding.emptyView

    /**
     * Each bind calls restartAnimation, then assigns the action listener, replacing any earlier
     * one instead of adding another, and applies the given color scheme last.
     */
    fun bind(coloring: ColorScheme) {
        placeholder.run {
            restartAnimation()
            onActionClickListener = { callbacks.onJoinClick() }
            applyColoring(coloring)
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: JoinButtonViewHolder.JoinCallbacks,
        ): PlaceholderViewHolder {
            val binding = LottieEmptyActionBinding.inflate(parent.layoutInflater, parent, false)
            return PlaceholderViewHolder(binding, callbacks)
        }
    }

}
