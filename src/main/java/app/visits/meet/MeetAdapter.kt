/*
 * Lists meeting actions as either section headers or place buttons. The view type comes from the
 * item's class, with MeetingSection as 0 and Place as 1. onCreateViewHolder and onBindViewHolder
 * rely on the same mapping, which is what keeps their casts valid. Place holders receive the
 * adapter itself, so their clicks go back through dispatchItemClick.
 */
package app.visits.meet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.feature.myvisits.MyVisitsLayouts
import com.dravono.apps.feature.myvisits.meet.MeetingAction
import com.dravono.apps.feature.myvisits.meet.MeetingSection
import com.dravono.apps.feature.myvisits.meet.Place
import databinding.PlaceButtonBinding
import ui.sticky.SectionViewHolder

internal class MeetAdapter : BaseListAdapter<MeetingAction, RecyclerView.ViewHolder>() {

    /**
     * This when has no else branch, so a new MeetingAction subtype needs a branch here and
     * matching cases in both methods below.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MeetingSection -> 0
        is Place -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val action = items[position]) {
            is MeetingSection -> (holder as SectionViewHolder).bindTitle(action.title)
            is Place -> (holder as PlaceHolder).bind(action, coloring)
        }
    }

    /**
     * Type 0 inflates a plain section header. Type 1 inflates the place-button layout, binds it
     * and passes this adapter to the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> SectionViewHolder(parent.inflateView(MyVisitsLayouts.sectionHeader))
        1 -> PlaceHolder(
            parent.inflateView(MyVisitsLayouts.placeButton).let(PlaceButtonBinding::bind),
            this
        )
        else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }
}
