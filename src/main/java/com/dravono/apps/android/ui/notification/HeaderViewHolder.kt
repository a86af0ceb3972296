/*
 * Binds a Header entry to an inflated row that shows the title text and an underlined action
 * button. The button is visible only when the header carries an action label. Taps on it go to the
 * HeaderCallbacks passed in at construction or through create.
 */
package com.dravono.apps.android.ui.notification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.applyTextColorState
import app.datetime.inflateView as inflate
import app.errors.ResourceIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class HeaderViewHolder(
    view: View,
    private val callbacks: HeaderCallbacks
) : BaseViewHolder<Header>(view) {

    interface HeaderCallbacks {
        fun onHeaderClick(item: Header)
    }

    private val titleView: TextView = view.findViewById(ResourceIds.titleView)
    private val actionButton: ButtonUnderlined = view.findViewById(ResourceIds.actionButton)

    override fun bind(item: Header, coloring: ColorScheme) {
        super.bind(item, coloring)
        titleView.text = item.text
        actionButton.text = item.actionButton
        // A null label hides the button, but the click listener below is still set.
        actionButton.isVisible = item.actionButton != null
        actionButton.applyTextColorState(coloring.actionTextColor)
        // A new listener is set on every bind, so a recycled row reports the item it is showing
        // now.
        actionButton.setOnClickListener { callbacks.onHeaderClick(item) }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: HeaderCallbacks): HeaderViewHolder {
            return HeaderViewHolder(
                parent.inflate(R.layout.item_notif_header),

                callbacks
            )
        }
    }
}
