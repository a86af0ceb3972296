package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Four corners over an image, drawn as a closed outline; a touch drags the corner nearest to it.
 */
class CropOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val corners = mutableListOf<Point>()
    private var dragged: Point? = null
    private val radius = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
        style = Paint.Style.STROKE
    }

    /**
     * The corners in top-left, top-right, bottom-right, bottom-left order, wherever they were
     * dragged: the two upper ones by x, then the two lower ones by x from the right.
     */
    val sortedCorners: List<Point>
        get() {
            val byY = corners.sortedBy { it.y }
            val top = byY.take(2).sortedBy { it.x }
            val bottom = byY.drop(2).sortedByDescending { it.x }
            return top + bottom
        }

    fun setCorners(points: List<Point>) {
        corners.clear()
        corners.addAll(points.map { Point(it) })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val points = sortedCorners
        if (points.isEmpty()) return
        val path = Path()
        path.moveTo(points[0].x.toFloat(), points[0].y.toFloat())
        points.drop(1).forEach { path.lineTo(it.x.toFloat(), it.y.toFloat()) }
        path.close()
        canvas.drawPath(path, paint)
        points.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), radius, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> dragged = corners.minByOrNull {
                (it.x - event.x) * (it.x - event.x) + (it.y - event.y) * (it.y - event.y)
            }
            MotionEvent.ACTION_MOVE -> dragged?.let {
                it.set(event.x.toInt(), event.y.toInt())
                invalidate()
            }
            else -> dragged = null
        }
        return dragged != null || event.action != MotionEvent.ACTION_DOWN
    }
}
