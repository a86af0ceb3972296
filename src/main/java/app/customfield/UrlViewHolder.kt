/*
 * Shows a URL field's text and opens that address in WebViewActivity when the text is tapped.
 */
package app.customfield

import android.view.View
import android.widget.TextView
import app.datetime.getViewHolderContext
import app.errors.ViewIds
import com.dravono.apps.core.ui.web.web.WebViewActivity
import theme.ColorScheme

class UrlViewHolder(view: View) : CustomFieldViewHolder<UrlCustomField>(view) {

    private val urlText: TextView = view.findViewById(ViewIds.urlValue)

    override fun bind(item: UrlCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        urlText.text = item.url
        // The listener is set again on every bind, so a reused holder opens the URL of its current
        // item.
        urlText.setOnClickListener {
            openUrl(item, this, it)
        }
    }

    companion object {

        private fun openUrl(item: UrlCustomField, holder: UrlViewHolder, view: View) {
            // A null URL makes the tap do nothing.
            item.url?.let {
                val intent = WebViewActivity.createIntent(holder.getViewHolderContext(), it, null)
                holder.getViewHolderContext().startActivity(intent)
            }
        }
    }
}
