/*
 * Binds a list of participants to action tiles: each row gets a MemberActionViewHolder built with
 * the shared callbacks and drawn with the adapter's coloring.
 */
package participants

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.feature.chat.video.Participant

class CallbackListAdapter(private val callbacks: MemberActionViewHolder.Callbacks) : BaseListAdapter<Participant, MemberActionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberActionViewHolder {
        return MemberActionViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: MemberActionViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }
}
