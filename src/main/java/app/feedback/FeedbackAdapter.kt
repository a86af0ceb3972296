/*
 * Shows past meetings as feedback rows; each holder is created with the shared callbacks and bound
 * to its positioned item and the adapter's coloring.
 */
package app.feedback

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter

class FeedbackAdapter(
    private val callbacks: AdapterCallbacks,
) : BaseListAdapter<PastMeeting, FeedbackViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return FeedbackViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    interface AdapterCallbacks : FeedbackViewHolder.Callbacks
}
