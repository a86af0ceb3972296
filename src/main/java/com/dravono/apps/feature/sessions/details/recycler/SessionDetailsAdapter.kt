/*
 * Drives the session details screen as one list of mixed sections, with each kind of
 * VideoSectionBase mapped to its own view type and holder. getItemViewType picks the type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts it back by the item's
 * kind, so the three mappings must stay in step. Diffing is tuned per kind. A single
 * SessionDetailsCallbacks object is handed to every holder that takes callbacks.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.customfield.EditorViewHolder
import app.customfield.ItemAdapter
import app.datetime.inflateView
import bravano.ExhibitorListViewHolder
import app.people.PeopleSectionHolder
import app.program.ExhibitorViewHolder
import app.program.ProgramListAdapter
import app.errors.LayoutIds
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.core.ui.adapter.vh.document.DocumentAdapter
import com.dravono.apps.core.ui.adapter.vh.document.DocumentsSectionViewHolder
import com.dravono.apps.feature.sessions.details.DocumentsSectionWrapper
import com.dravono.apps.feature.sessions.details.BravanoItem
import com.dravono.apps.feature.sessions.details.InfoSection
import com.dravono.apps.feature.sessions.details.PeopleSectionWrapper
import com.dravono.apps.feature.sessions.details.PlaceholderSection
import com.dravono.apps.feature.sessions.details.PlanningsItem
import com.dravono.apps.feature.sessions.details.RatingSection
import com.dravono.apps.feature.sessions.details.SessionSection
import com.dravono.apps.feature.sessions.details.SummarySection
import com.dravono.apps.feature.sessions.details.VideoSection
import com.dravono.apps.feature.sessions.details.VideoSectionBase
import com.dravono.apps.feature.sessions.details.ViewsItem

class SessionDetailsAdapter(
    private val callbacks: SessionDetailsCallbacks
) : BaseListAdapter<VideoSectionBase, RecyclerView.ViewHolder>() {

    /**
     * The checks run top to bottom, so the video rule is applied before the others.
     */
    override fun areItemsTheSame(
        oldItem: VideoSectionBase,
        newItem: VideoSectionBase
    ): Boolean = when {
        // Any pair whose new item is a VideoSection with refreshVideo false counts as the same
        // item, whatever the old item is. When the old item is also a VideoSection,
        // areContentsTheSame then returns true, so the holder is not rebound.
        newItem is VideoSection && !newItem.refreshVideo -> true
        // Summary and bravano items are never reported as the same item.
        oldItem is SummarySection && newItem is SummarySection || oldItem is BravanoItem && newItem is BravanoItem -> false
        // Ratings match only when their values match, so a changed rating is treated as a
        // different item; for example, 3.0 changing to 4.0 gives false.
        oldItem is RatingSection && newItem is RatingSection -> oldItem.rating == newItem.rating
        else -> super.areItemsTheSame(oldItem, newItem)
    }

    /**
     * Video contents always count as equal, so a video is rebound only when the item check fails.
     * For a refreshVideo of true, that check is left to the base comparison.
     */
    override fun areContentsTheSame(oldItem: VideoSectionBase, newItem: VideoSectionBase) = when {
        oldItem is VideoSection && newItem is VideoSection -> true
        else -> super.areContentsTheSame(oldItem, newItem)
    }

    /**
     * This when has no else branch and is used as a value, so it must cover every subtype. A new
     * section kind fails to compile here until it is given a type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SummarySection -> VIEW_TYPE_SESSION
            is RatingSection -> VIEW_TYPE_RATING
            is ViewsItem -> VIEW_TYPE_PROGRAM_EVENT
            is InfoSection -> VIEW_TYPE_PROGRAM_INFO
            is SessionSection -> VIEW_TYPE_EDITOR_HOLDER
            is DocumentsSectionWrapper -> VIEW_TYPE_DOCUMENTS_HOLDER
            is PeopleSectionWrapper -> VIEW_TYPE_PEOPLE_HOLDER
            is BravanoItem -> VIEW_TYPE_EXHIBITOR_HOLDER
            is PlanningsItem -> VIEW_TYPE_PROGRAM_HOLDER
            is PlaceholderSection -> VIEW_TYPE_PLACEHOLDER_HOLDER
            is VideoSection -> VIEW_TYPE_VIDEO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Wrapper items are unwrapped before binding. Each cast holds only while this mapping
        // agrees with getItemViewType and onCreateViewHolder.
        when (val item = items[position]) {
            is SummarySection -> (holder as SessionViewHolder).bind(item, coloring)
            is RatingSection -> (holder as RatingViewHolder).bind(item, coloring)
            is ViewsItem -> (holder as ProgramEventViewHolder).bind(item, coloring)
            is InfoSection -> (holder as SectionProgramInfoViewHolder).bind(item, coloring)
            is DocumentsSectionWrapper -> (holder as DocumentsSectionViewHolder).bind(
                item.wrapped,
                coloring
            )
            is PeopleSectionWrapper -> (holder as PeopleSectionHolder).bind(
                item.wrapped,
                coloring
            )
            is SessionSection -> (holder as EditorViewHolder).bind(item.section, coloring)
            is PlanningsItem -> (holder as ExhibitorViewHolder).bind(
                item.planning,
                coloring
            )
            is VideoSection -> (holder as VideoViewHolder).bind(item, coloring)
            is BravanoItem -> (holder as ExhibitorListViewHolder).bind(item.bravano, coloring)
            is PlaceholderSection -> (holder as ShimmerViewHolder).bind(coloring)
        }
    }

    /**
     * The same callbacks object fits every factory because SessionDetailsCallbacks extends all of
     * their callback types. The placeholder holder is built directly from its layout and takes no
     * callbacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            VIEW_TYPE_SESSION -> SessionViewHolder.create(parent, callbacks)
            VIEW_TYPE_RATING -> RatingViewHolder.create(parent, callbacks)
            VIEW_TYPE_PROGRAM_EVENT -> ProgramEventViewHolder.create(parent, callbacks)
            VIEW_TYPE_PROGRAM_INFO -> SectionProgramInfoViewHolder.create(parent, callbacks)
            VIEW_TYPE_DOCUMENTS_HOLDER -> DocumentsSectionViewHolder.create(parent, callbacks)
            VIEW_TYPE_PEOPLE_HOLDER -> PeopleSectionHolder.create(parent, callbacks)
            VIEW_TYPE_EDITOR_HOLDER -> EditorViewHolder.create(parent, callbacks)
            VIEW_TYPE_PROGRAM_HOLDER -> ExhibitorViewHolder.create(parent, callbacks)
            VIEW_TYPE_VIDEO -> VideoViewHolder.create(parent, callbacks)
            VIEW_TYPE_PLACEHOLDER_HOLDER -> ShimmerViewHolder(
                parent.inflateView(LayoutIds.section_program_placeholder)
            )
            VIEW_TYPE_EXHIBITOR_HOLDER -> ExhibitorListViewHolder.create(
                parent,
                callbacks
            )
            else -> throw IllegalArgumentException("Unsupported viewType=$viewType")
        }

    /**
     * These values only need to be distinct from each other.
     */
    private companion object {

        private const val VIEW_TYPE_PLACEHOLDER_HOLDER = -1
        private const val VIEW_TYPE_SESSION = 0
        private const val VIEW_TYPE_RATING = 1
        private const val VIEW_TYPE_PROGRAM_EVENT = 2
        private const val VIEW_TYPE_PROGRAM_INFO = 3
        private const val VIEW_TYPE_EDITOR_HOLDER = 4
        private const val VIEW_TYPE_DOCUMENTS_HOLDER = 5
        private const val VIEW_TYPE_PEOPLE_HOLDER = 6
        private const val VIEW_TYPE_EXHIBITOR_HOLDER = 7
        private const val VIEW_TYPE_PROGRAM_HOLDER = 8
        private const val VIEW_TYPE_VIDEO = 9
    }

    /**
     * One object implementing this handles clicks from every section, and from the nested adapters
     * whose callback types it extends.
     */
    interface SessionDetailsCallbacks :
        SessionViewHolder.Callbacks,
        RatingViewHolder.RatingCallbacks,
        ProgramEventViewHolder.ProgramEventCallbacks,
        ItemAdapter.Callbacks,
        PeopleSectionHolder.Callbacks,
        ExhibitorListViewHolder.Callbacks,
        SectionProgramInfoViewHolder.SectionProgramInfoCallbacks,
        ProgramListAdapter.ProgramListCallbacks,
        ExhibitorViewHolder.ExhibitorCallbacks,
        DocumentAdapter.Callbacks,
        VideoViewHolder.VideoCallbacks,
        EditorViewHolder.Callbacks
}
