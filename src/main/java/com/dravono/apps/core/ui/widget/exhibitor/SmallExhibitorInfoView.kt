/*
 * Inflates the TextImageBinding layout as a centered child of this FrameLayout and gives five of
 * its views to an ExhibitorInfoBinder that callers reach through renderer.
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
import databinding.TextImageBinding

class SmallExhibitorInfoView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val binding = TextImageBinding.inflate(getLayoutInflater(), this, true)

    /**
     * The arguments are positional, and caption sits in the slot where GridExhibitorInfoView
     * passes timestamp.
     */
    val renderer = ExhibitorInfoBinder(
        ExhibitorInfoViews(
            binding.caption,
            binding.subtitle,
            binding.footer,
            binding.image,
            binding.title,
        )
    )

    init {
        binding.root.setLayoutGravity(Gravity.CENTER)
    }
}
