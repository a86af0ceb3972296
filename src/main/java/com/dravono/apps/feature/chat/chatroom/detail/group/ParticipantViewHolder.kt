/*
 * Row holder that renders a ParticipantExtended into a SmallUserInfoView and a more button. The
 * FACTORY companion inflates the row layout and hands in the callbacks. A click listener is set
 * once in init, and bind then fills the row each time. A moderator's name gets a badge tinted with
 * the scheme's highlight color. The more button shows only when the self-user flag is set.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.chat.message.CompanyParticipant
import app.datetime.inflateView
import app.datetime.prependImage
import app.datetime.viewHolderContext
import app.contacts2.Person
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView
import com.dravono.apps.feature.chat.R

class ParticipantViewHolder private constructor(view: View, private val callbacks: ParticipantViewHolder.Callbacks) : BaseViewHolder<ParticipantExtended>(view) {

    private val userInfoView: SmallUserInfoView = view.findViewById(R.id.sc_participant_user_info)
    private val moreButton: ImageButton = view.findViewById(R.id.sc_participant_more_button)

    interface Callbacks {
        fun onItemClick(item: ParticipantExtended)
    }

    init {
        // The lambda reads item when the click happens, not when the listener is set, so the
        // callback gets whatever item was bound last.
        view.setOnClickListener { callbacks.onItemClick(item) }
    }

    override fun bind(item: ParticipantExtended, coloring: ColorScheme) {
        super.bind(item, coloring)

        // Company and position come only from a CompanyParticipant; any other Profile yields null
        // for both.
        val person: Person? = (item.participant as? CompanyParticipant)?.person


        var company = person?.company
        var position= person?.position
        val name = if (item.isModerator) {
            item.participant.name.prependImage(viewHolderContext, R.drawable.moderator_badge, coloring.highlightColor)
        } else {
            item.participant.name
        }

        userInfoView.userDataRenderer.bind(

            name,
            item.participant.image,
            company,
            position,
            false
        )
        moreButton.visibility = if (item.isSelfUserModerator) View.VISIBLE else View.GONE
    }

    companion object FACTORY {
        fun create(parent: ViewGroup, callbacks: Callbacks) =
                ParticipantViewHolder(parent.inflateView(R.layout.sc_participant_item), callbacks)
    }
}
