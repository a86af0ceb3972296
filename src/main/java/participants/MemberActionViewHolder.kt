/*
 * Builds and binds square action tiles for participants, with each one's initials on a tinted
 * label. The factory sizes the inflated view from its parent. The holder wires one click listener
 * at construction that reports its current item to the callbacks. bind then sets the text and
 * picks a tint by item type.
 */
package participants

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.video.Participant
import com.dravono.apps.feature.chat.video.ParticipantsCount

class MemberActionViewHolder private constructor(view: View, callbacks: MemberActionViewHolder.Callbacks) : BaseViewHolder<Participant>(view) {
    interface Callbacks {
        fun onActionClick(participant: Participant)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Callbacks): MemberActionViewHolder {
            // Square items, an eighth of the parent's width
            val width = parent.width / 8
            val view = parent.inflateView(ChatLayouts.itemParticipantAction)
            view.updateLayoutParams {
                // For an 800 px wide parent this gives a 100 x 100 px tile; an unmeasured parent
                // has width 0, and so does the tile.
                this.width = width
                height = width
            }
            return MemberActionViewHolder(view, callbacks)
        }
    }

    private val actionView = view.findViewById<TextView>(ChatResourceIds.actionText)
    private val enabledTint = Color.parseColor("#1f5103").toColorStateList()
    private val disabledTint = Color.parseColor("#303030").toColorStateList()

    init {
        actionView.setOnClickListener {
            callbacks.onActionClick(item)
        }
    }

    override fun bind(item: Participant, coloring: ColorScheme) {
        super.bind(item, coloring)
        actionView.text = item.initials
        // A count entry gets the disabled tint; every other participant gets the enabled one.
        actionView.backgroundTintList = when (item) {
            is ParticipantsCount -> disabledTint
            else -> enabledTint
        }
    }
}
