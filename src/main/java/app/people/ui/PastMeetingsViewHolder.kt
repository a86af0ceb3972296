/*
 * Shows a profile's past meetings as a nested vertical list under a title that switches between
 * singular and plural wording. One FeedbackAdapter is created with the holder and attached to the
 * inner RecyclerView. Each bind swaps in that section's meetings and coloring.
 */
package app.people.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.errors.ResourceIds
import app.feedback.FeedbackAdapter
import app.people.binding.RecyclerHeaderBinding
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import theme.ColorScheme
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.PastMeetingsSection

class PastMeetingsViewHolder(
    binding: RecyclerHeaderBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<PastMeetingsSection>(binding.root) {

    private val recyclerView = binding.recyclerView
    private val titleView = binding.textView

    /**
     * Change animations are turned off, so items the adapter reports as changed are redrawn in
     * place without a cross-fade. The cast assumes the RecyclerView still uses a
     * SimpleItemAnimator subclass.
     */
    private val adapter = FeedbackAdapter(callbacks).also {
        recyclerView.adapter = it
        recyclerView.layoutManager = LinearLayoutManager(getViewHolderContext())
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = getViewHolderContext(),
                top = 2f,
                bottom = 2f,
            )
        )
    }

    override fun bind(item: PastMeetingsSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        // Only a list of exactly one meeting gets the singular title; an empty list or two or more
        // meetings use the plural one.
        if (item.meetings.size == 1) {
            titleView.setText(ResourceIds.pastMeetingSingular)
        } else {
            titleView.setText(ResourceIds.pastMeetingPlural)
        }
        adapter.setItems(item.meetings)
        adapter.coloring = coloring
    }

    interface Callbacks : FeedbackAdapter.AdapterCallbacks {

    }

    companion object {

        /**
         * Inflates the section layout into the parent and wraps it in RecyclerHeaderBinding, whose
         * recyclerView and textView become the list and title.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks): PastMeetingsViewHolder {
            return PastMeetingsViewHolder(
                binding = RecyclerHeaderBinding.bind(
                    parent.inflateView(R.layout.section_past_meetings)
                ),
                callbacks = callbacks,
            )
        }
    }
}
