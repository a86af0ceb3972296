/*
 * Binds one Participant into a SmallUserInfoView row and reports taps on that view to an
 * ItemClickListener. bind tries its sources in a fixed order: a CompanyParticipant's user, then
 * any ChatParticipant's participant, then an EventPersonParticipant's personData, and last the
 * item's own name. Each branch that succeeds returns at once, so the later branches are skipped.
 * Instances come only from Factory.create, which inflates the participant item layout.
 */
package participants

import android.view.View
import android.view.ViewGroup
import app.chat.message.CompanyParticipant
import app.datetime.inflateView
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.video.ChatParticipant
import com.dravono.apps.feature.chat.video.EventPersonParticipant
import com.dravono.apps.feature.chat.video.Participant

class MemberViewHolder private constructor(
    view: View,
    private val callbacks: ItemClickListener
) : BaseViewHolder<Participant>(view) {

    private val userInfoView = view.findViewById<SmallUserInfoView>(ChatResourceIds.smallUserInfoView)

    init {
        userInfoView.setOnClickListener(::onUserInfoClick)
    }

    /**
     * Reads item when the tap happens, so the listener reports whatever was bound last.
     */
    private fun onUserInfoClick(view: View) { callbacks.onItemClicked(item) }

    override fun bind(item: Participant, coloring: ColorScheme) {
        super.bind(item, coloring)
        // This is null when the item is not a ChatParticipant or has no participant, and the when
        // then falls to else.
        val participant = (item as? ChatParticipant)?.participant
        when (participant) {
            is CompanyParticipant -> {
                participant.user?.let {
                    userInfoView.userDataRenderer.renderPerson(it)
                    // This return leaves bind itself, not just the let block, so the fallbacks
                    // below never overwrite this rendering.
                    return
                }
            }
            else -> {}
        }
        item.let { item ->
            if (item is ChatParticipant) {
                item.participant?.let {
                    // A company participant without a user also reaches this branch and shows only
                    // its name and image.
                    userInfoView.userDataRenderer.bind(it.name, it.image, null, null, false)
                    return
                }
            }
        }
        item.let { item ->
            if (item is EventPersonParticipant) {
                item.personData?.let {
                    userInfoView.userDataRenderer.bind(it.name, it.pictureUrl, null, null, false)
                    return
                }
            }
        }
        // As a last resort, only the name is shown, with no image.
        userInfoView.userDataRenderer.bind(item.name, null, null, null, false)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: ItemClickListener): MemberViewHolder =
            MemberViewHolder(parent.inflateView(ChatLayouts.itemParticipant), callbacks)
    }

    interface ItemClickListener {

        fun onItemClicked(item: Participant)
    }
}
