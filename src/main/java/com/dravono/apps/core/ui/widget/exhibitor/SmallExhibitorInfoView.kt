package com.dravono.apps.core.ui.widget.exhibitor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.datetime.getLayoutInflater
import app.datetime.setFrameGravity as setLayoutGravity
import exhibitorinfo.ExhibitorInfoRenderer
import app.ui.exhibitor.ExhibitorInfoViews
import databinding.TextImageBinding

/**
 * Same renderer wiring as the grid variant, over the smaller text-and-image layout.
 */
class SmallExhibitorInfoView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val binding = TextImageBinding.inflate(getLayoutInflater(), this, true)

    val renderer = ExhibitorInfoRenderer(
        ExhibitorInfoViews(
            binding.iconPlaceholderText,
            binding.typeText,
            binding.boothText,
            binding.logoImage,
            binding.nameText,
        )
    )

    init {
        // Centres the inflated root inside this FrameLayout, whatever size the parent gives it.
        binding.root.setLayoutGravity(Gravity.CENTER)
    }
}
