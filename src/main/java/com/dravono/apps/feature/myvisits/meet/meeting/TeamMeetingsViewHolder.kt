/*
 * Binds the team meetings row: a themed button that reports its meetings link when tapped and
 * carries a count badge. The badge view is created on the first bind and kept in a field, so later
 * binds of a recycled holder only update its number.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.datetime.viewHolderContext as context
import app.datetime.getColorCompat
import app.datetime.inflateView
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import ui.binding.IncludedButtonBinding
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import com.dravono.apps.feature.myvisits.R

class TeamMeetingsViewHolder(
    binding: IncludedButtonBinding,
    private val callbacks: TeamMeetingsCallbacks
) : BaseViewHolder<TeamMeetings>(binding.root) {

    private val teamButton: Button = binding.actionButton

    /**
     * Stays null until the first bindBadge call, and the same badge is reused after that.
     */
    private var teamBadge: Badge? = null

    private fun bindBadge(view: View, count: Int) {
        // The early return stops a second badge view from being attached to the button.
        teamBadge?.let {
            it.setBadgeNumber(count)
            return
        }
        val badge = QBadgeView(context)
            .setBadgeNumber(count)
            .setGravityOffset(
                40f, 16f,
                true
            )
            .setBadgeBackgroundColor(context.getColorCompat(R.color.badge_color))
        badge.bindTarget(view).setShowShadow(false)
        teamBadge = badge
    }

    override fun bind(item: TeamMeetings, coloring: ColorScheme) {
        super.bind(item, coloring)
        // The badge is updated on every bind, so a recycled holder shows the current item's count.
        bindBadge(teamButton, item.meetingsCount)
        // The listener is replaced on each bind, so a tap reports the currently bound item's link,
        // which may be null.
        teamButton.setOnClickListener { callbacks.onTeamSelected(item.meetingsUrl) }
        teamButton.setTextColor(coloring.primaryColor)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: TeamMeetingsCallbacks): TeamMeetingsViewHolder =
            TeamMeetingsViewHolder(
                IncludedButtonBinding.bind(parent.inflateView(R.layout.item_team_meetings)),
                callbacks
            )
    }

    interface TeamMeetingsCallbacks {
        fun onTeamSelected(meetingsUrl: String?)
    }
}
