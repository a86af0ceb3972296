package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.datetime.dpToPx

/**
 * A tag that a tap checks or unchecks: outlined in its colour while unchecked, filled with its
 * checked colour while checked.
 */
class CheckableTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var color = Color.GRAY
    private var checkedColor = Color.GRAY
    private var listener: ((Boolean) -> Unit)? = null

    /** A change, by tap or by code, is reported to the listener. */
    var isChecked = false
        set(value) {
            if (field == value) return
            field = value
            updateColors()
            listener?.invoke(value)
        }

    init {
        val padding = context.dpToPx(8f)
        setPadding(2 * padding, padding, 2 * padding, padding)
        setOnClickListener { isChecked = !isChecked }
        updateColors()
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setColor(color: Int) {
        this.color = color
        updateColors()
    }

    fun setCheckedColor(color: Int) {
        checkedColor = color
        updateColors()
    }

    private fun updateColors() {
        background = GradientDrawable().apply {
            cornerRadius = context.dpToPx(16f).toFloat()
            if (isChecked) setColor(checkedColor) else setStroke(context.dpToPx(1f), this@CheckableTag.color)
        }
        setTextColor(if (isChecked) Color.WHITE else color)
    }
}
