/*
 * A RecyclerView that drops all touch input while touchEnabled is false, its default.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

public class NonTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {
    // Touch events are ignored unless enabled
    var touchEnabled: Boolean = false
    /**
     * The && short-circuits, so super is not called and children receive nothing while touch is
     * disabled.
     */
    override fun dispatchTouchEvent(e: MotionEvent?) = touchEnabled && super.dispatchTouchEvent(e)
    override fun onTouchEvent(e: MotionEvent?) = touchEnabled && super.onTouchEvent(e)
}
