/*
 * One participant row showing avatar, name and, for a CompanyParticipant, the person's company. A
 * click anywhere on the row reports the holder's item to the listener. Instances are made only
 * through create, which inflates the item_participant layout.
 */
package ui.participants

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.message.CompanyParticipant
import app.chat.message.Profile
import app.datetime.inflateView
import app.datetime.loadImage
import app.errors.ColorRes
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.chat.ChatResourceIds
import de.hdodenhof.circleimageview.CircleImageView
import com.dravono.apps.feature.chat.ChatLayouts

class ParticipantViewHolder private constructor(
  view: View,
  private val listener: OnParticipantClickListener
) : BaseViewHolder<Profile>(view) {
  /**
   * Nullable because the layout may lack an avatar view; image loading is then skipped.
   */
  private val avatarView: CircleImageView? = view.findViewById(ChatResourceIds.avatar)
  private val nameView = view.findViewById<TextView>(ChatResourceIds.name)
  private val companyView = view.findViewById<TextView>(ChatResourceIds.company)

  init {
    // The item is read at click time, so the click reports the profile most recently bound, not
    // one fixed at construction.
    view.setOnClickListener { listener.onParticipantClick(item) }
  }

  override fun bind(item: Profile, coloring: ColorScheme) {
    super.bind(item, coloring)

    avatarView?.loadImage(item.image, errorImage = ColorRes.avatar_placeholder)
    nameView.text = item.name
    // Non-company profiles get null text, which clears a company left over from an earlier bind of
    // a reused holder.
    companyView.text =
      if (item is CompanyParticipant) {
        item.person?.company
      } else {
        null
      }
    // Only the name follows the scheme's text color; the company text keeps its layout color.
    nameView.setTextColor(coloring.textColor)
  }

  interface OnParticipantClickListener {
    fun onParticipantClick(participant: Profile)
  }

  companion object {
    fun create(parent: ViewGroup, callbacks: OnParticipantClickListener): ParticipantViewHolder {
      return ParticipantViewHolder(
        view = parent.inflateView(layoutRes = ChatLayouts.item_participant),
        listener = callbacks
      )
    }
  }
}
