package participants

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.feature.chat.video.Participant

/**
 * Adapter for member rows whose clicks are passed on to the given listener.
 */
class MemberListAdapter(private val callbacks: ParticipantViewHolder2.ItemClickListener) : BaseListAdapter<Participant, ParticipantViewHolder2>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder2 {
        return ParticipantViewHolder2.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder2, position: Int) {
        // Binds with the adapter's current colour scheme.
        holder.bind(items[position], coloring)
    }
}
