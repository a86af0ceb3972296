/*
 * Lays out items in one horizontal row and reports equal left and right padding, sized so that one
 * item plus its spacing fits centered in the container width. The factory takes that width from
 * the default display and sets the item width as a fraction of it.
 */
package com.dravono.apps.core.ui.base.recycler

import android.content.Context
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager

class CenterItemLayoutManager(
    context: Context,
    private val containerWidth: Int,
    private val itemWidth: Int,
    private val spacing: Int
) : LinearLayoutManager(context, HORIZONTAL, false) {

    companion object Factory {

        fun create(context: Context, childWidth: Float, spacing: Int = 0): CenterItemLayoutManager {
            val windowManager : WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val display = windowManager?.defaultDisplay
            val containerWidth = display?.width ?: 0
            val itemWidth = (containerWidth * childWidth).toInt()
            return CenterItemLayoutManager(context, containerWidth, itemWidth, spacing)
        }
    }

    override fun getPaddingLeft(): Int {
        // For example, a 1080 container with childWidth 0.8 gives itemWidth 864; with spacing 16
        // that is round(540 - 440) = 100 on each side.
        return Math.round(containerWidth.div(2f).minus((itemWidth.plus(spacing)).div(2f)))
    }

    override fun getPaddingRight(): Int {
        return paddingLeft
    }
}
