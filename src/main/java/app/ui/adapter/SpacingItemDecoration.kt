/*
 * Adds fixed dp spacing, converted to pixels once, around every list item.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given space, in dp, around every item of a list.
 */
class SpacingItemDecoration(
    context: Context,
    left: Float = 0f,
    top: Float = 0f,
    right: Float = 0f,
    bottom: Float = 0f
) : RecyclerView.ItemDecoration() {

    /**
     * Declared before the pixel fields because their initializers call toPx, which reads metrics.
     */
    private val metrics = context.resources.displayMetrics
    private val leftPx = left.toPx()
    private val topPx = top.toPx()
    private val rightPx = right.toPx()
    private val bottomPx = bottom.toPx()

    /**
     * toInt truncates: 1.5 dp at density 2.625 gives 3.9375, so 3 px.
     */
    private fun Float.toPx(): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item, first and last too, gets the full rect, so top 4 and bottom 4 leave about 8
        // dp between neighbours.
        outRect.set(leftPx, topPx, rightPx, bottomPx)
    }
}
