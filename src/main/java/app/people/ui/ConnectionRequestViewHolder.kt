/*
 * Binds one connection request row: title, optional message with its icon, a status badge and
 * accept/decline buttons that hand the bound section to ItemActions. Every bind recomputes all
 * state from the item, including click listeners, so a recycled holder never reports an earlier
 * item. The isLoading flag switches the row between its buttons and its loader.
 */
package app.people.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.datetime.getColorCompat
import app.datetime.setTextOrGone
import app.datetime.setTextResOrGone
import app.datetime.toColorStateList
import app.datetime.viewHolderContext
import app.people.binding.PeopleActionsBinding
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.model.ConnectionDirection
import com.dravono.apps.core.ui.widget.DravonoLoader
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.person.ConnectionRequestSection

/**
 * Callbacks receive the section itself rather than an adapter position.
 */
class ConnectionRequestViewHolder(
    binding: PeopleActionsBinding,
    private val callbacks: ItemActions,
) : BaseViewHolder<ConnectionRequestSection>(binding.root) {

    private val statusText: TextView = binding.statusText
    private val titleText: TextView = binding.subtitleText
    private val messageText = binding.footerText
    private val messageIcon: ImageView = binding.iconImage
    private val acceptButton: Button = binding.primaryButton
    private val declineButton: Button = binding.secondaryButton
    private val loader: DravonoLoader = binding.loader

    override fun bind(item: ConnectionRequestSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        titleText.setText(item.title)
        messageText.setTextOrGone(item.message)
        messageIcon.isVisible = item.message != null

        // CONFIRMED and SENT use fixed people colors. Any other direction, including a null
        // status, falls back to the theme's primaryColor.
        val statusColor = when (item.status) {
            ConnectionDirection.CONFIRMED -> viewHolderContext.getColorCompat(PeopleColors.status_confirmed)
            ConnectionDirection.SENT -> viewHolderContext.getColorCompat(PeopleColors.status_sent)
            else -> coloring.primaryColor
        }.toColorStateList()

        // A null status passes a null resource to setTextResOrGone, while the tint is still
        // applied to the view.
        statusText.setTextResOrGone(item.status?.titleRes)
        statusText.backgroundTintList = statusColor

        // Listeners are replaced on each bind so that the captured item is the one currently
        // shown.
        acceptButton.setOnClickListener { onAcceptClick(item, it) }
        declineButton.setOnClickListener { onDeclineClick(item, it) }

        titleText.setTextColor(coloring.primaryColor)
        messageText.setTextColor(coloring.textColor)
        acceptButton.backgroundTintList = coloring.primaryColor.toColorStateList()

        // With isLoading true, both buttons are hidden and the loader is shown; with false it is
        // the reverse, so exactly one of the two states is visible.
        arrayOf(acceptButton, declineButton).forEach {
            it.isVisible = !item.isLoading
        }
        loader.setColoring(coloring)
        loader.isGone = !item.isLoading
        // The loader is reset only when it becomes visible.
        if (item.isLoading) {
            loader.reset()
        }
    }

    private fun onAcceptClick(item: ConnectionRequestSection, view: View) {
        callbacks.onAccept(item)
    }

    private fun onDeclineClick(item: ConnectionRequestSection, view: View) {
        callbacks.onDecline(item)
    }

    /**
     * Implemented by whoever creates the holder; both methods get the tapped row's section.
     */
    interface ItemActions {

        fun onAccept(item: ConnectionRequestSection)

        fun onDecline(item: ConnectionRequestSection)
    }
}
