/*
 * An always-indeterminate progress spinner that can be tinted from a ColorScheme. hide sets it
 * INVISIBLE rather than GONE, so it keeps its place in the layout while hidden.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import theme.ColorScheme

class DravonoLoader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : ProgressBar(context, attributeSet, android.R.attr.progressBarStyle) {

    init {
        AccelerateInterpolator()
        isIndeterminate = true
    }

    fun setColoring(coloring: ColorScheme) {
        // Tints the drawable used for indeterminate animation, which is the only mode this view
        // runs in because init forces it.
        indeterminateDrawable.setTint(coloring.primaryColor)
    }

    fun hide() {
        visibility = View.INVISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun reset() {
    }
}
