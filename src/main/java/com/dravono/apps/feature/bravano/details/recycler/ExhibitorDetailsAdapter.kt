/*
 * Shows an exhibitor's details screen as a vertical list of sections of different kinds, with one
 * kind of view holder for each section class. getItemViewType maps each Section subclass to a
 * private integer constant, and onCreateViewHolder turns that constant into a holder.
 * onBindViewHolder then casts the holder back by checking the same section class, so the three
 * mappings must stay aligned or a ClassCastException follows. Every holder that takes listeners
 * receives the one Callbacks object passed to the constructor, except the info header, which
 * receives the adapter itself and reaches the callbacks through it.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.customfield.EditorViewHolder
import app.datetime.inflateView
import app.feedback.MeetingViewHolder
import app.people.PeopleSectionHolder
import app.program.ExhibitorViewHolder
import app.program.ProgramListAdapter
import app.sections.AdItem
import app.sections.BookedMeetingSection
import app.sections.ContactDetailsSection
import app.sections.CustomFieldsSectionWrapper as CustomFieldsSection
import app.sections.DetailsSection
import app.sections.DocumentsSectionWrapper
import app.sections.EmptySection
import app.sections.LinkedBravanoSection
import app.sections.MeetingsSection
import app.sections.PeopleSection
import app.sections.ProgramCardSection
import app.sections.ProductsSectionWrapper
import app.sections.Section
import app.sections.SocialMediaSection
import app.sections.VenueMap
import app.socialmedia.SocialMediaSectionViewHolder
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.core.ui.adapter.vh.document.Document as DocumentItem
import com.dravono.apps.core.ui.adapter.vh.document.DocumentAdapter
import com.dravono.apps.core.ui.adapter.vh.document.DocumentsSectionViewHolder
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.slot.SlotsCardHolder as MeetingSlotViewHolder
import app.ui.inforow.InfoSectionViewHolder as ContactDetailsViewHolder
import databinding.ExhibitorLinkedBinding
import databinding.ItemInfoSectionBinding
import ui.binding.ListScreenBinding as ItemMeetingSlotBinding

/**
 * callbacks is public because InfoSectionViewHolder reads it through its parentAdapter reference
 * instead of taking it in its own constructor.
 */
class ExhibitorDetailsAdapter(val callbacks: Callbacks) : BaseListAdapter<Section, RecyclerView.ViewHolder>() {

    /**
     * Pairs are chosen by class only: MeetingsSection yields TYPE_BOOKED_MEETING and
     * BookedMeetingSection yields TYPE_MEETINGS, and the other two methods follow the same
     * pairing. A section of any other class throws here, before a holder is ever created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is EmptySection -> TYPE_EMPTY
            is InfoSection -> TYPE_INFO
            is MeetingsSection -> TYPE_BOOKED_MEETING
            is DetailsSection -> TYPE_DETAILS
            is PeopleSection -> TYPE_PEOPLE
            is DocumentsSectionWrapper -> TYPE_DOCUMENTS
            is BookedMeetingSection -> TYPE_MEETINGS
            is ProgramCardSection -> TYPE_BRAVANO
            is ProductsSectionWrapper -> TYPE_PRODUCTS
            is CustomFieldsSection -> TYPE_CUSTOM_FIELDS
            is SocialMediaSection -> TYPE_SOCIAL_MEDIA
            is ContactDetailsSection -> TYPE_CONTACT_DETAILS
            is LinkedBravanoSection -> TYPE_LINKED_BRAVANO
            is AdItem -> TYPE_AD
            else -> throw IllegalArgumentException("Not supported section: ${items[position]}")
        }
    }

    /**
     * Booked meetings are matched by their meeting id, so several can sit in the list as separate
     * rows. Every other section is matched by class alone, so an old and a new DetailsSection, for
     * example, count as the same row, and any difference between them is left to the content
     * comparison.
     */
    override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
        val result = if (oldItem is BookedMeetingSection && newItem is BookedMeetingSection) {
            oldItem.meeting.id == newItem.meeting.id
        } else {
            oldItem::class == newItem::class
        }
        return result
    }

    /**
     * The info header gets this adapter so it can reach callbacks, other holders that take
     * listeners get callbacks directly, and the shimmer, social media and contact details holders
     * take none.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_EMPTY -> ShimmerViewHolder(parent.inflateView(R.layout.item_shimmer))
            TYPE_INFO -> InfoSectionViewHolder(ItemInfoSectionBinding.bind(parent.inflateView(R.layout.item_exhibitor_info)), this)
            TYPE_BOOKED_MEETING -> MeetingSlotViewHolder(ItemMeetingSlotBinding.bind(parent.inflateView(R.layout.item_meeting_slot)), callbacks)
            TYPE_DETAILS -> SectionViewHolder.create(parent, callbacks)
            TYPE_PEOPLE -> PeopleSectionHolder.create(parent, callbacks)
            TYPE_DOCUMENTS -> DocumentsSectionViewHolder.create(parent, callbacks)
            TYPE_MEETINGS -> MeetingViewHolder(parent.inflateView(R.layout.item_meeting), callbacks, true)
            TYPE_PRODUCTS -> ProductSectionViewHolder.create(parent, callbacks)
            TYPE_BRAVANO -> ExhibitorViewHolder.create(parent, callbacks)
            TYPE_CUSTOM_FIELDS -> EditorViewHolder.create(parent, callbacks)
            TYPE_SOCIAL_MEDIA -> SocialMediaSectionViewHolder.create(parent)
            TYPE_CONTACT_DETAILS -> ContactDetailsViewHolder.create(parent)
            TYPE_LINKED_BRAVANO -> {
                // The bound layout is not used further.
                ExhibitorLinkedBinding.bind(parent.inflateView(R.layout.exhibitor_linked))
                LinkedBravanoViewHolder.create(parent, callbacks)
            }
            TYPE_AD -> AdViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Not supported view type: $viewType")
        }
    }

    /**
     * Binds by the item's class, not by the holder's view type, and casts the holder to the class
     * onCreateViewHolder made for that class. No else branch is needed because unsupported
     * sections have already thrown in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is EmptySection -> (holder as ShimmerViewHolder).bind(coloring)
            is InfoSection -> (holder as InfoSectionViewHolder).bind(item, coloring)
            is MeetingsSection -> (holder as MeetingSlotViewHolder).bind(item.wrapped, coloring)
            is DetailsSection -> (holder as SectionViewHolder).bind(item, coloring)
            is PeopleSection -> (holder as PeopleSectionHolder).bind(item.wrapped, coloring)
            is DocumentsSectionWrapper -> {
                (holder as DocumentsSectionViewHolder).bind(item.documents, coloring)
                // The listener is set again on every bind because holders are recycled. The
                // clicked position is ignored, and only the document is forwarded to
                // callbacks.onDocumentClick.
                holder.setOnDocumentClickListener(callback = { document, position ->
                    callbacks.onDocumentClick(document)
                })
            }
            is BookedMeetingSection -> (holder as MeetingViewHolder).bind(item.meeting, coloring)
            is ProgramCardSection -> (holder as ExhibitorViewHolder).bind(item.wrapped, coloring)
            is ProductsSectionWrapper -> (holder as ProductSectionViewHolder).bind(item.wrapped, coloring)
            is CustomFieldsSection -> (holder as EditorViewHolder).bind(item.wrapped, coloring)
            is SocialMediaSection -> (holder as SocialMediaSectionViewHolder).bind(item.wrapped, coloring)
            is ContactDetailsSection -> (holder as ContactDetailsViewHolder).bind(item.wrapped, coloring)
            is LinkedBravanoSection -> (holder as LinkedBravanoViewHolder).bind(item.wrapped, coloring)
            is AdItem -> (holder as AdViewHolder).bind(item, coloring)
        }
    }

    /**
     * Merges the listener interfaces of the holders so that one implementation serves every
     * section. The five methods declared here are called from the header (map, meeting slots, talk
     * now and bookmark) and from the documents binding above.
     */
    interface Callbacks : ProgramListAdapter.ProgramListCallbacks, MeetingViewHolder.Callbacks, PeopleSectionHolder.Callbacks, ExhibitorViewHolder.ExhibitorCallbacks, MeetingSlotViewHolder.CardCallbacks, SectionViewHolder.SectionCallbacks, ProductSectionViewHolder.ProductSectionListener, LinkedBravanoViewHolder.SeeMoreListener, DocumentAdapter.Callbacks, AdViewHolder.AdCallbacks, EditorViewHolder.Callbacks {
        fun openExhibitorMap(venueMap: VenueMap)
        fun showMeetingSlots(meetingSlots: List<Slot>)
        fun onTalkNowClick()
        fun onBookmarkClick()
        fun onDocumentClick(document: DocumentItem)
    }

    /**
     * The values must be distinct, and they only have meaning inside this adapter, because the
     * same constants drive both getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_INFO = 1
        private const val TYPE_BOOKED_MEETING = 2
        private const val TYPE_DETAILS = 3
        private const val TYPE_PEOPLE = 4
        private const val TYPE_DOCUMENTS = 5
        private const val TYPE_MEETINGS = 6
        private const val TYPE_BRAVANO = 7
        private const val TYPE_PRODUCTS = 8
        private const val TYPE_CUSTOM_FIELDS = 9
        private const val TYPE_SOCIAL_MEDIA = 10
        private const val TYPE_CONTACT_DETAILS = 11
        private const val TYPE_LINKED_BRAVANO = 12
        private const val TYPE_AD = 13
    }
}
