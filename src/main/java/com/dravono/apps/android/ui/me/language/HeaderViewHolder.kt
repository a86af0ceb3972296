/*
 * Binds a Header row of the language list and shows its info text in a popup anchored below the
 * info button. bind sets the localized title, hides the button when info is null or empty, and
 * makes the whole row clickable. Each click builds a fresh popup through createPopup, and
 * onInfoClick uses popupShown to alternate between showing and dismissing.
 */
package com.dravono.apps.android.ui.me.language

import app.ui.adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dravono.apps.android.ecomondo.R
import app.datetime.dpToPx
import app.datetime.getColorCompat
import app.datetime.localizeNumbers
import app.datetime.viewHolderContext
import app.datetime.withAlpha
import theme.ColorScheme

class HeaderViewHolder(view: View) :
    BaseViewHolder<Header>(view) {
    private val titleView: TextView = view.findViewById(io.sentry.android.R.id.title)
    private val infoButton: ImageView = view.findViewById(R.id.infoButton)
    private val mainLayout: ConstraintLayout = view.findViewById(R.id.mainLayout)

    // true while the next click should show the info popup
    private var popupShown: Boolean = true


    override fun bind(item: Header, coloring: ColorScheme) {
        super.bind(item, coloring)
        titleView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        titleView.text = item.text.localizeNumbers(viewHolderContext)
        // Null or empty info both hide the button, which also stops onInfoClick from showing a
        // popup.
        infoButton.isVisible = item.info?.isNotEmpty() == true
        // The listener is replaced on each bind so a recycled holder acts on its current item, not
        // an earlier one.
        mainLayout.setOnClickListener { onInfoClick(item, this, it) }
        val color = viewHolderContext.getColorCompat(R.color.theme_background)
        mainLayout.setBackgroundColor(color.withAlpha(224))

    }


    private fun onInfoClick(item: Header, holder: HeaderViewHolder, view: View) {
        if (item.info != null) {
            val popupWindow: PopupWindow = holder.createPopup(item.info)
            // A row whose info is an empty string passes the null check above but fails this one,
            // since bind hid the button.
            if (holder.infoButton.visibility == View.VISIBLE) {
                if (holder.popupShown) {
                    popupWindow.showAsDropDown(holder.infoButton)
                    holder.popupShown = false
                } else {
                    popupWindow.dismiss()
                    holder.popupShown = true
                }
            }
        }
    }

    private fun createPopup(text: String): PopupWindow {
        val inflater = LayoutInflater.from(viewHolderContext)
        val contentView = inflater.inflate(R.layout.layout_popup_text, null)
        val popup = PopupWindow(
            contentView,
            viewHolderContext.dpToPx(204f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentView.findViewById<TextView>(R.id.messageText).text = text
        popup.elevation = 10F
        popup.isOutsideTouchable = true
        // Tapping the popup text dismisses it through onPopupClick.
        contentView.setOnClickListener { onPopupClick(popup, it) }
        return popup
    }

    private fun onPopupClick(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
    }
}
