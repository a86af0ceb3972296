/*
 * Turns ViewItem values into RecyclerView rows using five view holder kinds. getItemViewType maps
 * each item subtype to an integer, onCreateViewHolder builds the holder for that integer, and
 * onBindViewHolder casts the holder back on the same pairing, so all three must change together.
 * Every holder except ShimmerViewHolder receives the shared callbacks object.
 */
package app.community

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.community.items.Community
import app.community.items.Divider
import app.community.items.Footer
import app.community.items.Loader
import app.community.items.ListPlaceholder
import app.community.items.ViewItem
import app.datetime.inflateView as inflate
import app.resources.Layout
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.feature.community.details.adapter.JoinButtonViewHolder
import com.dravono.apps.feature.community.details.adapter.LearnMoreViewHolder
import com.dravono.apps.feature.community.details.adapter.PlaceholderViewHolder

class CommunityAdapter(private val callbacks: CommunityCallbacks) : BaseListAdapter<ViewItem, RecyclerView.ViewHolder>() {
    /**
     * One implementer covers the banner click, join and learn-more callbacks, so a single object
     * can be passed to every holder factory.
     */
    interface CommunityCallbacks : CommunityBannerViewHolder.BannerClickListener, JoinButtonViewHolder.JoinCallbacks,
            LearnMoreViewHolder.LearnMoreCallbacks

    /**
     * The when has no else branch, so a new ViewItem subtype will not compile until it is given a
     * type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Community -> TYPE_COMMUNITY
        is Divider -> TYPE_DIVIDER
        is Footer -> TYPE_FOOTER
        is ListPlaceholder -> TYPE_PLACEHOLDER
        is Loader -> TYPE_LOADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder for the type
        // getItemViewType returned; for example, a Footer row always holds a JoinButtonViewHolder.
        when (val item = items[position]) {
            is Community -> (holder as CommunityBannerViewHolder).bind(item, coloring)
            is Divider -> (holder as ShimmerViewHolder).bind(coloring)
            is Footer -> (holder as JoinButtonViewHolder).bindListeners()
            is ListPlaceholder -> (holder as PlaceholderViewHolder).bind(coloring)
            is Loader -> (holder as LearnMoreViewHolder).bindListeners()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_DIVIDER -> ShimmerViewHolder(parent.inflate(Layout.shimmerItem))
        TYPE_COMMUNITY -> CommunityBannerViewHolder.create(parent, callbacks)
        TYPE_FOOTER -> JoinButtonViewHolder.create(parent, callbacks)
        TYPE_LOADER -> LearnMoreViewHolder.create(parent, callbacks)
        TYPE_PLACEHOLDER -> PlaceholderViewHolder.create(parent, callbacks)
        else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }

    companion object {
        /**
         * The values only need to be distinct, since they link getItemViewType to
         * onCreateViewHolder.
         */
        private const val TYPE_DIVIDER = 0
        private const val TYPE_COMMUNITY = 1
        private const val TYPE_FOOTER = 2
        private const val TYPE_PLACEHOLDER = 3
        private const val TYPE_LOADER = 4
    }
}
