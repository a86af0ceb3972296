/*
 * Wraps an ExpandableTextView and a "see more"/"show less" button in a vertical layout.
 * updateSwitchButton shows the button only when the text view reports it is expandable, and labels
 * it by the expanded state; it runs at construction, again in a task posted to the text view, and
 * whenever text is set. The layout registers itself as the text view's expand listener, and
 * onExpanded and onCollapsed relabel the button. Taps on the button call toggleExpanded.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.datetime.applyTextColorState
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds

class ExpandableTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ExpandableTextView.Listener {

    /**
     * Both labels are read once at construction, so later locale or resource changes do not reach
     * an existing instance.
     */
    private val seeMoreText = context.getString(ResourceIds.commonSeeMore)
    private val seeLessText = context.getString(ResourceIds.showLess)

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutIds.viewExpandableText, this, true)
        updateSwitchButton()
        findViewById<ButtonUnderlined>(ViewIds.switchButton).setOnClickListener { view -> handleSwitchClick(this, view) }
        findViewById<ExpandableTextView>(ViewIds.textView).setExpandListener(this)
        // Runs updateSwitchButton again from the text view's queue, so the button reflects the
        // text view's state once it has processed pending work, not only its state during
        // construction.
        findViewById<ExpandableTextView>(ViewIds.textView).post { onTextPosted(this) }
        // Makes links inside the text respond to taps.
        findViewById<ExpandableTextView>(ViewIds.textView).setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun handleSwitchClick(layout: ExpandableTextLayout, view: View) {
        layout.toggleExpanded()
    }

    private fun onTextPosted(layout: ExpandableTextLayout) {
        layout.updateSwitchButton()
    }

    /**
     * Example: an expandable text that is currently collapsed shows the button reading
     * seeMoreText; a text that is not expandable hides the button with GONE, so it takes no space.
     */
    private fun updateSwitchButton() {
        if (findViewById<ExpandableTextView>(ViewIds.textView).isExpandable()) {
            val seeMore = when (findViewById<ExpandableTextView>(ViewIds.textView).isExpanded()) {
                true -> seeLessText
                false -> seeMoreText
            }
            findViewById<ButtonUnderlined>(ViewIds.switchButton).text = seeMore
            findViewById<ButtonUnderlined>(ViewIds.switchButton).visibility = View.VISIBLE
        } else {
            findViewById<ButtonUnderlined>(ViewIds.switchButton).visibility = View.GONE
        }
    }

    override fun onExpanded(view: ExpandableTextView) {
        findViewById<ButtonUnderlined>(ViewIds.switchButton).text = seeLessText
    }

    override fun onCollapsed(view: ExpandableTextView) {
        findViewById<ButtonUnderlined>(ViewIds.switchButton).text = seeMoreText
    }

    var text: CharSequence
        get() = findViewById<ExpandableTextView>(ViewIds.textView).text
        set(value) {
            findViewById<ExpandableTextView>(ViewIds.textView).text = value
            // New text can change whether the text view is expandable, so button visibility and
            // label are recomputed.
            updateSwitchButton()
        }

    val tv: ExpandableTextView
        get() = findViewById(ViewIds.textView)

    fun setTextColors(color: Int, linkColor: Int) {
        findViewById<ExpandableTextView>(ViewIds.textView).setTextColor(color)
        findViewById<ExpandableTextView>(ViewIds.textView).setLinkTextColor(linkColor)
    }

    /**
     * The button is refreshed from the state before toggling; the label for the new state is set
     * when the text view calls onExpanded or onCollapsed on this layout.
     */
    fun toggleExpanded() {
        updateSwitchButton()
        findViewById<ExpandableTextView>(ViewIds.textView).toggle()
    }

    fun setSeeMorePressedColor(color: Int) {
        findViewById<ButtonUnderlined>(ViewIds.switchButton).applyTextColorState(color)
    }

    fun setTextAppearance(resId: Int) {
        tv.setTextAppearance(context, resId)
    }

    /**
     * Null is stored as an empty string; the whole layout is GONE for null or blank text, for
     * example "  " is stored but hidden.
     */
    fun setTextOrHide(text: CharSequence?) {
        this@ExpandableTextLayout.text = text ?: ""
        visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
