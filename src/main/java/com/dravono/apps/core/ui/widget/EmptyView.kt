/*
 * Shows an empty-state panel with a title, a message, an optional image and an optional action
 * button, all set from layout attributes or from code. The constructor inflates the child layout
 * first, then feeds the styled attributes through the property setters, so every property reads
 * and writes the inflated child views directly. A tap on the action button is passed on to
 * onActionClickedListener.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.errors.LayoutIds
import resources.Styleables
import app.errors.ViewIds
import theme.ColorScheme
import util.nullIfEmpty

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called with no arguments when the action button is tapped; when it is null, taps do nothing.
     */
    var onActionClickedListener: (() -> Unit)? = null

    /**
     * Click target wired in init; the clicked view is not used, only the listener of the given
     * EmptyView is invoked.
     */
    private fun handleActionClick(emptyView: EmptyView, view: View) {
        emptyView.onActionClickedListener?.invoke()
    }

    /**
     * Tints the action button background with the scheme's accent color.
     */
    fun setActionColor(coloring: ColorScheme) {
        findViewById<Button>(ViewIds.actionButton).backgroundTintList = coloring.accentColor.toColorStateList()
    }

    /**
     * The setter hides the button only for null: an empty string still shows it, with no text.
     */
    var actionText: String?
        get() = findViewById<Button>(ViewIds.actionButton).text.toString().nullIfEmpty()
        set(value) {
            findViewById<Button>(ViewIds.actionButton).text = value
            findViewById<Button>(ViewIds.actionButton).visibility = if (value == null) View.GONE else View.VISIBLE
        }

    var imageDrawable: Drawable?
        get() = findViewById<ImageView>(ViewIds.imageView).drawable
        set(value) {
            findViewById<ImageView>(ViewIds.imageView).setImageDrawable(value)
        }

    /**
     * The getter goes through toString, so it yields a String (possibly empty) rather than null,
     * even after null was set.
     */
    var message: String?
        get() = findViewById<TextView>(ViewIds.messageView).text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.messageView).text = value
        }

    var title: String?
        get() = findViewById<TextView>(ViewIds.titleView).text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.titleView).text = value
        }

    init {
        // The layout is inflated before the attributes are read, because the property setters
        // look up its child views.
        inflateView(LayoutIds.viewEmpty, true)
        // Attributes come from the layout tag, then the default style attribute; the array is
        // recycled in finally even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.EmptyView, defStyleAttr, 0)
        try {
            title = typedArray.getString(Styleables.title)
            message = typedArray.getString(Styleables.message)
            actionText = typedArray.getString(Styleables.actionText)
            imageDrawable = typedArray.getDrawable(Styleables.image)
        } finally {
            typedArray.recycle()
        }
        // Registered after the attribute reads, so the button already has its text and visibility
        // when it becomes clickable.
        findViewById<Button>(ViewIds.actionButton).setOnClickListener { view -> handleActionClick(this, view) }
    }
}
