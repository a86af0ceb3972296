/*
 * Renders a tree field as one text block. bind walks the nodes in traverse order and puts each
 * node's text on its own line, adding indent and bullet spans to deeper nodes. The bullet gap and
 * the indent step are computed once, when the holder is built, and create inflates the tree layout
 * for a given parent.
 */
package app.customfield

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.datetime.dpToPx
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.errors.LayoutIds
import app.errors.ViewIds
import theme.ColorScheme

class TreeCustomFieldViewHolder(view: View) : CustomFieldViewHolder<TreeCustomField>(view) {
    private val textView = view.findViewById<TextView>(ViewIds.fieldValue)
    private val bulletIndent = getViewHolderContext().dpToPx(4f)
    private val indentStep = getViewHolderContext().dpToPx(12f)

    override fun bind(item: TreeCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        val sb = SpannableStringBuilder()
        // Empty before the first node so the text has no leading newline; it becomes a newline
        // after each node is written.
        var separator = ""
        // The root node is skipped; nodes below the first level get an indent and a bullet.
        item.tree.traverse().drop(1).forEach { node ->
            sb.append(separator)
            val depth = node.getDepth()
            // start and end cover only the node's text, not the separator before it, so spans
            // never reach the newline.
            val start = sb.length
            sb.append(node.getValue().text)
            val end = sb.length
            if (depth > 1) {
                val bulletSpan = BulletSpan(bulletIndent)
                // The indent grows by one step per level past the first: depth 2 gets one
                // indentStep, and depth 3 gets two.
                sb.setSpan(LeadingMarginSpan.Standard(indentStep * (depth - 1)), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(bulletSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            separator = "\n"
        }
        textView.text = sb
    }

    companion object {
        fun create(parent: ViewGroup) =
            TreeCustomFieldViewHolder(parent.inflateView(LayoutIds.treeCustomField))
    }
}
