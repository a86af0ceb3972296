package participants

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.feature.chat.video.ParticipantVideo

/**
 * Adapter for participant rows; every position uses the same view holder type.
 */
class ParticipantAdapter : BaseListAdapter<ParticipantVideo, ParticipantViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        // Binds with the adapter's current colour scheme so rows follow theme changes.
        holder.bind(items[position], coloring)
    }

    // A tile's equals leaves out what it shows (its audio and video): rows are compared by what they show.
    override fun areContentsTheSame(oldItem: ParticipantVideo, newItem: ParticipantVideo) = oldItem.isContentSame(newItem)
}
