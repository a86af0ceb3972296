/*
 * Inflates the SparkButtonItemBinding layout as a centered child of this FrameLayout and gives
 * five of its views, in positional order, to an ExhibitorInfoBinder that callers reach through
 * renderer.
 */
package com.dravono.apps.core.ui.widget.exhibitor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.datetime.getLayoutInflater
import app.datetime.setFrameGravity as setLayoutGravity
import app.ui.exhibitor.ExhibitorInfoBinder
import app.ui.exhibitor.ExhibitorInfoViews
import databinding.SparkButtonItemBinding

class GridExhibitorInfoView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated root becomes this frame's child.
     */
    val binding = SparkButtonItemBinding.inflate(getLayoutInflater(), this, true)

    val renderer = ExhibitorInfoBinder(
        ExhibitorInfoViews(
            binding.timestamp,
            binding.subtitle,
            binding.footer,
            binding.image,
            binding.title,
        )
    )

    init {
        // Centers that child inside the frame.
        binding.root.setLayoutGravity(Gravity.CENTER)
    }
}
