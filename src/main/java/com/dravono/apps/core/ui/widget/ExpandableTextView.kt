package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows at most its maxLines until it is expanded to show all of its text.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface Listener {
        fun onExpanded(view: ExpandableTextView)
        fun onCollapsed(view: ExpandableTextView)
    }

    /**
     * The line limit given in the layout, kept while the text is expanded.
     */
    private var collapsedLines = maxLines
    private var expanded = false
    private var listener: Listener? = null

    fun setExpandListener(listener: Listener?) {
        this.listener = listener
    }

    fun isExpanded(): Boolean = expanded

    fun setInitialMaxLines(lines: Int) {
        collapsedLines = lines
        if (!expanded) maxLines = lines
    }

    /**
     * True when the text needs more lines than the collapsed view shows; false before layout.
     */
    fun isExpandable(): Boolean {
        val layout = layout ?: return false
        if (expanded) return layout.lineCount > collapsedLines
        return layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
    }

    fun toggle() {
        if (expanded) collapse() else expand()
    }

    fun expand() {
        expanded = true
        maxLines = Int.MAX_VALUE
        listener?.onExpanded(this)
    }

    fun collapse() {
        expanded = false
        maxLines = collapsedLines
        listener?.onCollapsed(this)
    }
}
