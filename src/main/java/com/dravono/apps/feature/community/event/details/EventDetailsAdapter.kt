/*
 * Renders an event's detail sections in a RecyclerView, with each Section subtype mapped to its
 * own view type and holder. getItemViewType and onCreateViewHolder must agree on the numbers -1 to
 * 3, and onBindViewHolder casts the holder by item type. The display mode reaches only the
 * sections holder, and changing it rebinds every row.
 */
package com.dravono.apps.feature.community.event.details

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.items.ConfigSection
import app.home.items.DetailsSection
import app.home.items.SponsorSection
import app.home.items.Placeholder
import app.home.items.Section
import app.home.items.TwitterSection
import app.resources.Layout
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener
import com.dravono.apps.feature.community.event.details.viewholder.EventHeaderViewHolder
import com.dravono.apps.feature.community.event.details.viewholder.SectionsViewHolder
import com.dravono.apps.feature.community.event.details.viewholder.SponsorsViewHolder
import com.dravono.apps.feature.community.event.details.viewholder.TweetsViewHolder
import app.datetime.inflateView as inflate

internal class EventDetailsAdapter(
  private val callback: CommunityContentListener
) : BaseListAdapter<Section, RecyclerView.ViewHolder>() {

  private var displayMode: EventDisplayMode = EventDisplayMode.LIST

  fun setDisplayMode(value: EventDisplayMode) {
    // Setting the same mode again does nothing. A new mode forces a full refresh so every bound
    // SectionsViewHolder receives it.
    if (value != displayMode) {
      displayMode = value
      notifyDataSetChanged()
    }
  }

  /**
   * This when is an expression with no else, so a new Section subtype fails to compile until it
   * gets a number here. That number must also be handled in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int) =
      when (items[position]) {
        is ConfigSection -> 0
        is SponsorSection -> 1
        is TwitterSection -> 2
        is DetailsSection -> 3
        is Placeholder -> -1
      }

  /**
   * Only the class is compared: two DetailsSection items with different data count as having the
   * same content.
   */
  override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean =
      oldItem.javaClass == newItem.javaClass

  /**
   * Any view type outside -1 to 3 reaches the else branch and throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      when (viewType) {
        -1 ->
            ShimmerViewHolder(parent.inflate(Layout.EVENT_TIMELINE))
        0 -> SectionsViewHolder.create(parent, callback)
        1 -> SponsorsViewHolder.create(parent, callback)
        2 -> TweetsViewHolder.create(parent, callback)
        3 -> EventHeaderViewHolder.create(parent, callback)
        else -> throw IllegalArgumentException("viewType not supported: $viewType")
      }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts rely on the view type mapping above. A holder created for another type would throw
    // ClassCastException.
    when (val item = items[position]) {
      is Placeholder -> (holder as ShimmerViewHolder).bind(coloring)
      is ConfigSection ->
          (holder as SectionsViewHolder).run {
            bind(item, coloring)
            // The mode is applied after every bind, so a recycled holder always shows the current
            // mode.
            setDisplayMode(displayMode)
          }
      is SponsorSection -> (holder as SponsorsViewHolder).bind(item, coloring)
      is TwitterSection -> (holder as TweetsViewHolder).bind(item, coloring)
      is DetailsSection -> (holder as EventHeaderViewHolder).bind(item, coloring)
    }
  }
}
