/*
 * Binds Profile items to participant rows. Every view type yields the same row, and each holder
 * gets the one click listener passed to the adapter.
 */
package ui.participants

import android.view.ViewGroup
import app.chat.message.Profile
import app.ui.adapter.BaseListAdapter
import ui.participants.ParticipantViewHolder.OnParticipantClickListener

class ParticipantAdapter(
  private val callbacks: OnParticipantClickListener
) : BaseListAdapter<Profile, ParticipantViewHolder>() {

  override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
    holder.bind(item = items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
    return ParticipantViewHolder.create(
      parent = parent,
      callbacks = callbacks
    )
  }
}
