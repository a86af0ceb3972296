/*
 * Binds a list of participants to MemberViewHolder rows, creating each holder with the shared
 * click listener and binding it with the adapter's coloring.
 */
package participants

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.feature.chat.video.Participant

class MemberListAdapter(private val callbacks: MemberViewHolder.ItemClickListener) : BaseListAdapter<Participant, MemberViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }
}
