/*
 * Drives a person's profile screen: a list of PersonCard subtypes, each mapped to an integer view
 * type, a dedicated view holder and a bind call. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree. The number picked for a card decides which holder is inflated, and
 * onBindViewHolder then casts the holder back to that class. Callbacks merges every holder's
 * listener interface, so the single callbacks object passed to the adapter can be handed to each
 * holder. setItems also forces a refresh of the contact info card and of position 0 after every
 * update.
 */
package app.people.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.customfield.EditorViewHolder
import app.customfield.ItemAdapter
import app.datetime.inflateView
import app.feedback.MeetingViewHolder
import app.people.PeopleSectionHolder
import app.people.binding.SectionCompanyBinding
import app.people.binding.PeopleActionsBinding as SectionConnectionRequestBinding
import app.people.binding.SectionContactInfoBinding
import app.people.binding.SectionDetailsBinding
import app.program.ExhibitorViewHolder
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import ui.binding.ListScreenBinding
import com.dravono.apps.feature.myvisits.meet.slot.SlotsCardHolder as MeetingSlotViewHolder
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.AboutMeSection
import com.dravono.apps.feature.people.person.BookedMeetingCardWrapper
import com.dravono.apps.feature.people.person.CommonConnectionsSection
import com.dravono.apps.feature.people.person.CompanySection
import com.dravono.apps.feature.people.person.ConnectionRequestSection
import com.dravono.apps.feature.people.person.ContactInfoSection
import com.dravono.apps.feature.people.person.CustomFieldsSectionWrapper
import com.dravono.apps.feature.people.person.DetailsSection
import com.dravono.apps.feature.people.person.BravanoSection
import com.dravono.apps.feature.people.person.GeneralSection
import com.dravono.apps.feature.people.person.MeetingCardWrapper
import com.dravono.apps.feature.people.person.PastMeetingsSection
import com.dravono.apps.feature.people.person.PersonCard
import com.dravono.apps.feature.people.person.ProgramCardWrapper
import com.dravono.apps.feature.people.person.SpacerCard
import bravano.ExhibitorListViewHolder

class PeopleAdapter(private val callbacks: Callbacks) :
    BaseListAdapter<PersonCard, RecyclerView.ViewHolder>() {

    /**
     * After the base class stores the new list, the contact info card (if any) and position 0 are
     * rebound even when their contents compare equal. For example, if the contact card sits at
     * index 4, notifyItemChanged(4, 0) is sent with payload 0. indexOfFirst returns -1 when no
     * ContactInfoSection exists, which skips that notification.
     */
    override fun setItems(items: List<PersonCard>, force: Boolean) {
        super.setItems(items, force)
        val contactIndex = this.items.indexOfFirst { it is ContactInfoSection }
        if (contactIndex > -1) {
            notifyItemChanged(contactIndex, 0)
        }
        notifyItemChanged(0)
    }

    override fun areItemsTheSame(oldItem: PersonCard, newItem: PersonCard): Boolean {
        return if (oldItem is ContactInfoSection && newItem is ContactInfoSection) {
            // There is only one contact info card, so any two of them are the same item
            true
        } else {
            // Every other card type uses the base class's identity comparison.
            super.areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * The when has no else branch, so it compiles only while it covers every PersonCard subtype; a
     * new subtype needs a number here and a matching branch in onCreateViewHolder and
     * onBindViewHolder. SpacerCard's -1 maps to a shimmer placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is SpacerCard -> -1
            is GeneralSection -> 0
            is MeetingCardWrapper -> 1
            is BookedMeetingCardWrapper -> 2
            is ConnectionRequestSection -> 3
            is DetailsSection -> 4
            is BravanoSection -> 5
            is CompanySection -> 6
            is CommonConnectionsSection -> 7
            is ContactInfoSection -> 8
            is ProgramCardWrapper -> 9
            is PastMeetingsSection -> 10
            is CustomFieldsSectionWrapper -> 11
            is AboutMeSection -> 12
        }
    }

    /**
     * Each number here must match the one getItemViewType returns for the card that needs this
     * holder. An unmatched number throws instead of producing a wrong holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> ShimmerViewHolder(parent.inflateView(R.layout.item_shimmer))
            0 -> PersonViewHolder.create(parent, callbacks)
            // The meeting slot card reuses ListScreenBinding over the slot layout and receives the
            // adapter callbacks as its card callbacks.
            1 -> MeetingSlotViewHolder(
                binding = ListScreenBinding.bind(
                    parent.inflateView(R.layout.item_meeting_slot)
                ),
                cardCallbacks = callbacks,
            )
            // Booked meetings are drawn with forceLightTheme set, regardless of the coloring
            // passed later at bind.
            2 -> MeetingViewHolder(
                parent = parent.inflateView(R.layout.item_meeting),
                callbacks = callbacks,
                forceLightTheme = true,
            )
            3 -> ConnectionRequestViewHolder(
                SectionConnectionRequestBinding.bind(
                    parent.inflateView(R.layout.section_connection_request)
                ),
                callbacks,
            )
            4 -> PersonContactsHolder(
                SectionDetailsBinding.bind(
                    parent.inflateView(R.layout.section_details)
                ),
                callbacks,
            )
            5 -> ExhibitorListViewHolder.create(parent, callbacks)
            6 -> CompanyViewHolder(
                SectionCompanyBinding.bind(
                    parent.inflateView(R.layout.section_company)
                ),
                callbacks,
            )
            7 -> PeopleSectionHolder(
                parent.inflateView(R.layout.section_common_connections),
                callbacks,
            )
            8 -> PersonDetailHolder(
                SectionContactInfoBinding.bind(
                    parent.inflateView(R.layout.section_contact_info)
                ),
                callbacks,
            )
            9 -> ExhibitorViewHolder.create(parent, callbacks)
            10 -> PastMeetingsViewHolder.create(parent, callbacks)
            // Branch order in this when does not matter; 12 and 11 are matched by value, so
            // listing 12 first changes nothing.
            12 -> PersonDetailsViewHolder.FACTORY.create(parent, callbacks)
            11 -> EditorViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unknown viewTye=$viewType")
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for the same type number,
     * so a mismatch between the two methods surfaces as a ClassCastException here. Wrapper cards
     * pass their wrapped value to the holder, while section cards are passed whole. SpacerCard
     * binds only the coloring.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is GeneralSection -> {
                (holder as PersonViewHolder).bind(item, coloring)
            }
            is MeetingCardWrapper -> {
                (holder as MeetingSlotViewHolder).bind(item.wrapped, coloring)
            }
            is BookedMeetingCardWrapper -> {
                (holder as MeetingViewHolder).bind(item.wrapped, coloring)
            }
            is ConnectionRequestSection -> {
                (holder as ConnectionRequestViewHolder).bind(item, coloring)
            }
            is DetailsSection -> {
                (holder as PersonContactsHolder).bind(item, coloring)
            }
            is BravanoSection -> {
                (holder as ExhibitorListViewHolder).bind(item.wrapped, coloring)
            }
            is CompanySection -> {
                (holder as CompanyViewHolder).bind(item, coloring)
            }
            is CommonConnectionsSection -> {
                (holder as PeopleSectionHolder).bind(item.wrapped, coloring)
            }
            is ContactInfoSection -> {
                (holder as PersonDetailHolder).bind(item, coloring)
            }
            is ProgramCardWrapper -> {
                (holder as ExhibitorViewHolder).bind(item.wrapped, coloring)
            }
            is PastMeetingsSection -> {
                (holder as PastMeetingsViewHolder).bind(item, coloring)
            }
            is CustomFieldsSectionWrapper -> {
                (holder as EditorViewHolder).bind(item.wrapped, coloring)
            }
            is SpacerCard -> {
                (holder as ShimmerViewHolder).bind(coloring)
            }
            is AboutMeSection -> {
                (holder as PersonDetailsViewHolder).bind(item, coloring)
            }
        }
    }

    private companion object

    /**
     * One object implementing all of these interfaces lets the adapter pass the same callbacks
     * instance to every holder it creates. Adding a holder whose constructor needs another
     * callback type means extending this list.
     */
    interface Callbacks : PersonViewHolder.Callbacks, MeetingSlotViewHolder.CardCallbacks,
        MeetingViewHolder.Callbacks, ConnectionRequestViewHolder.ItemActions,
        PeopleSectionHolder.Callbacks, PersonDetailHolder.DetailActions,
        PersonContactsHolder.ContactActions, CompanyViewHolder.CompanyCallbacks,
        ExhibitorViewHolder.ExhibitorCallbacks, ExhibitorListViewHolder.Callbacks,
        PastMeetingsViewHolder.Callbacks, ItemAdapter.Callbacks,
        PersonDetailsViewHolder.PersonCallbacks,
        EditorViewHolder.Callbacks
}
