/*
 * Wraps an inflated layout of title, message, button and colorable Lottie view, exposing each as a
 * property whose setter writes straight to the child view. The init block reads the XML attributes
 * and routes them through those setters, then attaches the button click handler that forwards to
 * onActionClickedListener.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.errors.LayoutIds
import res.StyleableIds
import app.errors.ViewIds
import theme.ColorScheme
import util.nullIfEmpty

/**
 * Empty view with a lottie animation, a title, a message and an action button. The animation file can also be set
 * programmatically.
 */
@SuppressLint("RestrictedApi")
class LottieEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The getter returns the text via toString, so after setting null it reads back as an empty
     * string rather than null.
     */
    var title: String?
        get() = findViewById<TextView>(ViewIds.titleText).text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.titleText).text = value
        }
    var message: String?
        get() = findViewById<TextView>(ViewIds.messageText).text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.messageText).text = value
        }
    /**
     * Declared above init, so this initializer runs first and the attribute assignment in init
     * then goes through the setter; assigning null clears only the field and leaves the loaded
     * animation showing.
     */
    var animFile: String? = null
        set(value) {
            // The animation view is only updated when a file is given
            field = value
            if (value != null) {
                findViewById<ColorableLottieAnimationView>(ViewIds.animationView).setAnimation(value)
            }
        }

    var loop: Boolean = true
        set(value) {
            field = value
            findViewById<ColorableLottieAnimationView>(ViewIds.animationView).loop(field)
        }

    /**
     * Visibility follows nullness in the setter: a missing actionText attribute hides the button,
     * while an empty string keeps it visible with no text.
     */
    var actionText: String?
        get() = findViewById<Button>(ViewIds.actionButton).text.toString().nullIfEmpty()
        set(value) {
            findViewById<Button>(ViewIds.actionButton).text = value
            findViewById<Button>(ViewIds.actionButton).isVisible = value != null
        }

    var onActionClickedListener: (() -> Unit)? = null

    private fun onActionButtonClick(view: View) {
        onActionClickedListener?.invoke()
    }

    fun applyColoring(coloring: ColorScheme) {
        findViewById<ColorableLottieAnimationView>(ViewIds.animationView).applyColoring(coloring)
        // Only the animation and the button are recolored; title and message keep their layout
        // colors.
        findViewById<Button>(ViewIds.actionButton).backgroundTintList = (coloring.accentColor).toColorStateList()
    }

    fun playAnimation() {
        findViewById<ColorableLottieAnimationView>(ViewIds.animationView).playAnimation()
    }

    init {
        inflateView(LayoutIds.view_lottie_empty, true)

        val a =
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.LottieEmptyView,
                defStyleAttr,
                0
            )

        try {
            title = a.getString(StyleableIds.LottieEmptyView_title)
            message = a.getString(StyleableIds.LottieEmptyView_message)
            loop = a.getBoolean(StyleableIds.LottieEmptyView_loop, true)
            animFile = a.getString(StyleableIds.LottieEmptyView_animFile)
            actionText = a.getString(StyleableIds.LottieEmptyView_actionText)
        } finally {
            a.recycle()
        }
        // Attached after the attributes are read; with no onActionClickedListener set, clicks do
        // nothing.
        findViewById<Button>(ViewIds.actionButton).setOnClickListener { onActionButtonClick(it) }
    }
}
