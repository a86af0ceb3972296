/*
 * Dims the whole view with a color, cuts rounded holes over chosen views, and then fades itself
 * in. Callers pass ViewInfo entries to focusOn or focusOnViews. Each view's window position is
 * offset by this overlay's screen position and inset by the view's padding, and the result becomes
 * a MaskRectangle in a shared list. onDraw fills the color and then erases each rectangle with a
 * CLEAR-mode paint. The hardware layer set in init keeps that erasing within this view's own
 * pixels.
 */
package com.dravono.apps.feature.meetings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import meetingresources.ColorResIds
import meetingresources.DimenResIds
import app.datetime.fadeIn
import app.datetime.fadeOut

class MaskOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    class ViewInfo(
        val view: View,
        val horizontalPadding: Int = 0,
        val verticalPadding: Int = 0,
        val cornerRadius: Int = 0
    )

    private val maskColor = ContextCompat.getColor(context, ColorResIds.maskOverlay)
    // Clears the overlay color where the focused views are drawn
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    /**
     * This list is only ever replaced as a whole by setMaskRectangles and is never changed in
     * place.
     */
    private var maskRectangles = emptyList<MaskRectangle>()

    init {
        elevation = resources.getDimension(DimenResIds.elevation)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Example: a view at window x 100 with width 300, an overlay at x 20 and padding 10 gives left
     * 100 - 20 + 10 = 90 and right 90 + 280 = 370.
     */
    private fun computeWindowRect(view: View, xRef: Int, yRef: Int, horizontalPadding: Int, verticalPadding: Int): RectF {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Padding is removed from both sides, so padding above half the size gives a negative
        // extent.
        val width = view.width - horizontalPadding * 2
        val height = view.height - verticalPadding * 2
        val x = (location[0] - xRef + horizontalPadding).toFloat()
        val y = (location[1] - yRef + verticalPadding).toFloat()
        return RectF(x, y, x + width, y + height)
    }

    private fun setMaskRectangles(rectangles: List<MaskRectangle>) {
        maskRectangles = rectangles
        // Only schedules a redraw, so the new holes appear on the next onDraw.
        postInvalidate()
    }

    fun hideOverlay() {
        fadeOut()
    }

    /**
     * With an empty list, onDraw leaves the whole view dimmed and cuts no holes.
     */
    fun clearMask() {
        setMaskRectangles(emptyList())
        fadeIn(FADE_DURATION)
    }

    fun focusOn(viewsToFocusOn: ViewInfo) {
        focusOnViews(listOf(viewsToFocusOn))
    }

    fun focusOnViews(viewsInfoToFocusOn: List<ViewInfo>) {
        // The overlay's own screen position is read once and shared by every rectangle in this
        // batch.
        val rectangles = IntArray(2).also { getLocationOnScreen(it) }.let {
            viewsInfoToFocusOn.map { viewInfo ->
                MaskRectangle(
                    rectangle = computeWindowRect(viewInfo.view, it[0], it[1], viewInfo.horizontalPadding, viewInfo.verticalPadding),
                    cornerRadius = viewInfo.cornerRadius.toFloat()
                )
            }
        }
        setMaskRectangles(rectangles)
        fadeIn(FADE_DURATION)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill must be drawn before the rectangles, because CLEAR only erases pixels that were
        // already drawn.
        canvas.drawColor(maskColor)
        maskRectangles.forEach {
            canvas.drawRoundRect(it.rectangle, it.cornerRadius, it.cornerRadius, paint)
        }
    }

    private class MaskRectangle(val rectangle: RectF, val cornerRadius: Float)

    private companion object {
        private const val FADE_DURATION = 200L
    }
}
