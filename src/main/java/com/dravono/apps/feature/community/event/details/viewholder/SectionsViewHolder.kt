/*
 * Shows an event header image, an optional video banner and a nested list of event links, as a
 * single column or a two-column grid. The layout manager, spacing and adapter mode are set once at
 * construction and again each time setDisplayMode runs. bind then fills the header, starts the
 * video when there is one, and hands the links to the shared EventDetailsAdapter.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.VideoPlayerBinding
import app.datetime.dpToPx
import app.datetime.getLayoutInflater
import app.datetime.getViewHolderContext
import app.datetime.loadImage
import app.home.items.ConfigSection
import app.resources.PlaceholderImage
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener
import com.dravono.apps.feature.community.event.details.EventDisplayMode
import com.dravono.apps.feature.videos.base.PlayerView

class SectionsViewHolder private constructor(
  binding: VideoPlayerBinding,
  private val listener: CommunityContentListener
) : BaseViewHolder<ConfigSection>(binding.root) {

  /**
   * Spacing in dp, used for the grid decoration and converted to pixels for the padding.
   */
  private val spacing = 8f
  private val padding = getViewHolderContext().dpToPx(spacing)
  /**
   * A single decoration instance is kept so it can be removed before being added again.
   */
  private val itemDecoration = SpacingItemDecoration(getViewHolderContext(), spacing, spacing, spacing, spacing)
  private val sectionsAdapter = EventDetailsAdapter(listener)
  /**
   * Starts as LIST, so a new holder shows one column until setDisplayMode changes it.
   */
  private var displayMode = EventDisplayMode.LIST

  private val recyclerView: RecyclerView = binding.list
  private val eventImage: ImageView = binding.image
  private val playerView: PlayerView = binding.player

  init {
    updateLayoutManager()
  }

  private fun updateLayoutManager() {
    recyclerView.layoutManager = when (displayMode) {
      EventDisplayMode.LIST -> LinearLayoutManager(getViewHolderContext())
      EventDisplayMode.GRID -> GridLayoutManager(getViewHolderContext(), 2)
    }

    // Add ItemDecoration
    if (displayMode == EventDisplayMode.GRID) {
      // Removing first stops repeated switches to GRID from adding the same decoration twice and
      // doubling the gaps.
      recyclerView.removeItemDecoration(itemDecoration)
      recyclerView.addItemDecoration(itemDecoration)
      recyclerView.setPadding(padding, padding, padding, padding)
    } else {
      recyclerView.removeItemDecoration(itemDecoration)
      // List mode has no side padding, half the spacing on top and full spacing below; the half
      // uses integer division, so 21 px becomes 10 px.
      recyclerView.setPadding(0, padding / 2, 0, padding)
    }

    // Notify adapter of display mode change
    sectionsAdapter.viewMode = displayMode
    // The adapter is assigned after its viewMode is updated, so items are laid out with the new
    // mode.
    recyclerView.adapter = sectionsAdapter
  }

  override fun bind(item: ConfigSection, coloring: ColorScheme) {
    super.bind(item, coloring)

    // Load item image using the shared extension function
    eventImage.loadImage(item.imageUrl, PlaceholderImage.EVENT)

    // Display video if available
    playerView.isVisible = item.videoBanner != null

    item.videoBanner?.let { videoBanner ->
      playerView.loadStream(videoBanner, autoPlay = true, muted = false)
      playerView.applyColoring(coloring)
      playerView.resumeIfNeeded()
    }

    // Replaces the nested list with this section's links.
    sectionsAdapter.setItems(item.eventLinks)
  }

  // Switches between the list and the grid layout
  fun setDisplayMode(value: EventDisplayMode) {
    // The field must be set first because updateLayoutManager reads it.
    displayMode = value
    updateLayoutManager()
  }

  companion object {
    fun create(
      parent: ViewGroup,
      callback: CommunityContentListener
    ): SectionsViewHolder {
      val binding = VideoPlayerBinding.inflate(parent.getLayoutInflater(), parent, false)
      return SectionsViewHolder(binding, callback)
    }
  }
}
