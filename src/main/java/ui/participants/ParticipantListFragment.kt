/*
 * Shows the current chat room's participants from a ChatRoomRelay as a vertical list, with
 * optional case-insensitive filtering by name. The fragment is its own adapter's click listener
 * and forwards row clicks to an optional outside listener. communicator must be assigned before
 * the view is created, since onViewCreated reads it. A filter requested earlier is stored and
 * reapplied once the list exists.
 */
package ui.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.Profile
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay
import ui.participants.ParticipantViewHolder.OnParticipantClickListener

class ParticipantListFragment :
  DefaultStateFragment(),
  OnParticipantClickListener {
  private val adapter = ParticipantAdapter(this)
  /**
   * Last filter text requested, kept so that onViewCreated can reapply it after loading the full
   * list.
   */
  private var filter: CharSequence? = null

  private var listener : OnParticipantClickListener? = null

  /**
   * Set by the host. Reading it before assignment throws, which filterParticipants guards against
   * and getParticipants does not.
   */
  lateinit var communicator: ChatRoomRelay

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(ChatLayouts.fragment_participants, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(ChatResourceIds.participants_list).layoutManager =
      LinearLayoutManager(view.context)
    requireView().findViewById<RecyclerView>(ChatResourceIds.participants_list).adapter = adapter
    // Shows the full list first, then narrows it if a filter was stored.
    adapter.setItems(getParticipants())
    if (filter != null) filterParticipants(filter!!)
  }

  override fun onParticipantClick(participant: Profile) {
    listener?.onParticipantClick(participant)
  }

  fun getParticipants(): List<Profile> {
    // A missing current room or null participants gives an empty list.
    return communicator.current?.participants.orEmpty()
  }

  fun filterParticipants(filter: CharSequence): Boolean {
    this.filter = filter
    // Without a communicator the filter is only stored and true is returned, so callers see "has
    // results" until real filtering happens.
    if (!::communicator.isInitialized) return true
    val filtered = ArrayList<Profile>()
    getParticipants().forEach {
      // Ignores case, so "an" matches "Anna", and an empty filter keeps everyone.
      if (it.name.contains(filter, true)) {
        filtered.add(it)
      }
    }
    adapter.setItems(filtered)
    // False when nothing matched, including when the room has no participants.
    return filtered.isNotEmpty()
  }

  fun setListener(listener: OnParticipantClickListener?) {
    this@ParticipantListFragment.listener = listener
  }

  companion object {
    fun newInstance(): ParticipantListFragment = ParticipantListFragment()
  }
}
