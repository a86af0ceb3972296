/*
 * Shows a connection activity row: the base bind fills in the title, details, date, separator,
 * seen tint and row click, and then the activity's user is rendered into the small user info view.
 * Because the base bind calls getDetailsText, the override here puts the user's first name into
 * the details text.
 */
package app.notification.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import activity.ConnectionActivity
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflate
import app.errors.ResourceIds
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView

class ConnectionViewHolder(view: View, callbacks: Callbacks) :
    ActivityViewHolder<ConnectionActivity>(view, callbacks)
{
    private val userInfoView = view.findViewById<SmallUserInfoView>(ResourceIds.userInfo)
    private val iconButton: ImageButton = view.findViewById(ResourceIds.actionButton)

    /**
     * Sets the shown [ConnectionActivity].
     */
    override fun bind(item: ConnectionActivity, coloring: ColorScheme) {
        // Must run first, because the base bind fills in the details text through the
        // getDetailsText override.
        super.bind(item, coloring)
        val smallUserInfoView = userInfoView
        val renderer = smallUserInfoView.userDataRenderer
        renderer.renderPerson(item.user)
        renderer.applyTextColor(coloring)
        iconButton.imageTintList = ColorStateList.valueOf(coloring.primaryColor)
        // The button sends the user to onLinkClick and then calls onItemAction, while a tap on the
        // row still goes through the base click listener.
        iconButton.setOnClickListener {
            itemCallbacks.onLinkClick(item.user)
            itemCallbacks.onItemAction(item)
        }
    }

    override fun getDetailsText(activity: ConnectionActivity): String {
        // The details resource is used as a format string, with the user's first name as its one
        // argument.
        return getViewHolderContext().getString(activity.details, activity.user.firstName)
    }

    companion object ConnectionViewHolderFactory {
      fun create(parent: ViewGroup, callbacks: Callbacks) : ConnectionViewHolder
          = ConnectionViewHolder(parent.inflate(
               R.layout.item_notif_activity_connection), callbacks)
    }
}
