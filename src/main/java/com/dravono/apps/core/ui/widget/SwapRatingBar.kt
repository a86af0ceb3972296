/*
 * A rating bar that, in addition to its normal behavior, tells an optional listener the current
 * rating each time a touch gesture ends.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatRatingBar
import res.AttrIds

class SwapRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = AttrIds.swapRatingBarStyle) :
    AppCompatRatingBar(context, attrs, defStyle) {
    interface OnRatingBarClickedListener {
        fun onRatingBarClicked(rating: Float)
    }

    var onRatingBarClickedListener: OnRatingBarClickedListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super handles the touch first, so the rating read on ACTION_UP already reflects where
        // the finger was lifted.
        val res = super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            onRatingBarClickedListener?.onRatingBarClicked(rating)
        }
        return res
    }
}
