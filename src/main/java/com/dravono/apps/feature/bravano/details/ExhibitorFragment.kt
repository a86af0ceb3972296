/*
 * Shows one exhibitor as a page of a carousel. The view model gets the arguments in onAttach and
 * its states reach renderContent, which fills ExhibitorDetailsAdapter and the refresh spinner. The
 * adapter reports taps back through the Callbacks methods here, which call the view model
 * (bookmarks, meetings, documents, ads) or leave through navigator intents or the navigation
 * graph, passing exhibitorId and eventId from the arguments.
 */
package com.dravono.apps.feature.bravano.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts2.Person
import app.customfield.CustomFieldsSection
import app.exhibitor.ExhibitorMembersFragmentArgs
import app.datetime.applyColoring
import app.feedback.BookedMeeting
import app.people.PeopleCard
import app.program.Program
import app.program.ProgramCard
import app.sections.Advertisement
import app.sections.ProductAdvertisement
import app.sections.RedirectAdvertisement
import app.sections.VenueMap
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.vh.document.Document
import com.dravono.apps.core.ui.adapter.vh.document.DocumentOpener
import com.dravono.apps.core.ui.base.carousel.CarouselItemFragment
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.ExhibitorActions
import com.dravono.apps.feature.bravano.IntentProvider
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.bravano.details.recycler.ExhibitorDetailsAdapter
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentArgs
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import exhibitor.Exhibitor
import sections.ProductCategory
import sections.ProductSection
import theme.ColorScheme

/**
 * An exhibitor's page of the exhibitor carousel: its cards (header, description, products,
 * programme, members, meetings, linked exhibitors …) from [ExhibitorDetailsPresenter].
 */
class ExhibitorFragment : CarouselItemFragment<ExhibitorViewState, ExhibitorDetailsPresenter>(), ExhibitorDetailsAdapter.Callbacks {

    /**
     * Read by every tap that opens a map, chat, link or carousel, so it must be assigned first or
     * access throws.
     */
    lateinit var navigator: IntentProvider
    lateinit var preferenceManager: PreferencesManager

    /**
     * Parsed on first use; requireArguments throws if the fragment was made without the bundle
     * newInstance sets.
     */
    private val args by lazy { ExhibitorFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Created with the fragment as its Callbacks and kept across view recreation; onViewCreated
     * attaches it to each new RecyclerView.
     */
    private val adapter = ExhibitorDetailsAdapter(this)
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Set by openSlotPicker just before navigating and cleared in every onStart, so ordinary
     * restarts do not reload.
     */
    private var returningFromNavigation = false

    /**
     * True only at scroll offset 0, while the list sits at its very top.
     */
    override val isHeaderVisible: Boolean get() = recyclerView.computeVerticalScrollOffset() == 0

    override val layoutResId: Int get() = recyclerView.height

    /**
     * The loaded exhibitor name, or the arguments' label while the view model has none.
     */
    override val subtitle: String get() = viewModel.getExhibitorName() ?: args.label

    override fun createViewModel(): ExhibitorDetailsPresenter =
        ViewModelProvider(this, viewModelFactory)[ExhibitorDetailsPresenter::class.java]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model gets the ids and info section here, before any view exists, then its
        // first onEventJoined call; the same call backs swipe-to-refresh and the return from slot
        // booking.
        viewModel.initialize(args.exhibitorId, args.eventId, args.info)
        viewModel.onEventJoined()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_exhibitor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        refreshLayout.setOnRefreshListener { viewModel.onEventJoined() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Hands each vertical scroll delta to the carousel's position listener, if one is
                // set.
                positionListener?.invoke(dy)
            }
        })
    }

    override fun renderContent(state: ExhibitorViewState) {
        // Each state replaces all cards and mirrors isRefreshing, so a false value stops the
        // spinner a pull started.
        adapter.setItems(state.exhibitor.cards)
        refreshLayout.isRefreshing = state.isRefreshing
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        refreshLayout.applyColoring(coloring)
        adapter.setColoring(coloring)
    }

    // Back from the booking graph, the page reloads once to show the booked meeting.
    override fun onStart() {
        super<CarouselItemFragment>.onStart()
        if (returningFromNavigation) viewModel.onEventJoined()
        returningFromNavigation = false
    }

    override fun onStop() = super<CarouselItemFragment>.onStop()

    override fun onCarouselReady() {
        recyclerView.stopScroll()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) viewModel.markPendingView()
    }

    // The header
    override fun onBookmarkClick() = viewModel.toggleBookmark()

    // The map and the chat are opened by the app's navigator (IntentRouter), the meeting slots by the booking graph.
    override fun openExhibitorMap(venueMap: VenueMap) {
        // Both map kinds get the exhibitor id, page subtitle and primary color; the when is used
        // as a value, so each VenueMap kind needs a branch.
        startActivity(when (venueMap) {
            is VenueMap.PellaTro -> navigator.createDetailsIntent(requireContext(), venueMap.venueId, args.exhibitorId, subtitle, coloring.primaryColor)
            is VenueMap.MapsIndoor -> navigator.createLocationIntent(requireContext(), venueMap.apiKey, venueMap.venueId, args.exhibitorId, subtitle, coloring.primaryColor)
        })
    }

    override fun showMeetingSlots(meetingSlots: List<Slot>) = openSlotPicker(null, meetingSlots)

    override fun onTalkNowClick() {
        startActivity(navigator.createInfoIntent(requireContext(), args.exhibitorId, args.eventId))
    }

    override fun onSlotSelected(slot: Slot, slots: List<Slot>) = openSlotPicker(slot, slots)

    override fun onSeeMore(slots: List<Slot>) = openSlotPicker(null, slots)

    /**
     * showMeetingSlots and onSeeMore pass no preselected slot, onSlotSelected passes the tapped
     * one, and all pass the whole list.
     */
    private fun openSlotPicker(preSelected: Slot?, slots: List<Slot>) {
        val slotArgs = SelectSlotFragmentArgs(null, args.exhibitorId, subtitle, SlotsGroup(slots), preSelected)
        returningFromNavigation = true
        findNavController().navigate(R.id.selectSlot, slotArgs.toBundle())
    }

    // Documents, images and the advertisement
    override fun onDocumentClick(document: Document) = onDocumentClick(document, 0)

    /**
     * Opens the document at position (0 from the one-argument form), then reports its id to the
     * view model.
     */
    override fun onDocumentClick(document: Document, position: Int) {
        DocumentOpener(requireContext()).openDocument(document, position)
        viewModel.openDocument(document.id)
    }

    override fun onImageClick(imageUrl: String) {
        // Shown on the child fragment manager without a tag, so it belongs to this page.
        ImageDialogFragment.newInstance(imageUrl.toUri()).show(childFragmentManager, null)
    }

    override fun onAdClicked(advertisement: Advertisement) {
        // Every advertisement click is reported first, whatever its kind.
        viewModel.likeInformation(advertisement.id)
        // A redirect opens its url as a link with an empty title; a product ad opens the product
        // carousel as a one-item list at index 0.
        when (advertisement) {
            is RedirectAdvertisement -> startActivity(navigator.createLinkIntent(requireContext(), advertisement.redirectUrl, "", args.eventId))
            is ProductAdvertisement -> onProductIndexChanged(advertisement.product, listOf(advertisement.product), 0)
        }
    }

    override fun onEditRequested(section: CustomFieldsSection) {}

    // Products
    override fun onFavoriteToggled(product: Product) = viewModel.bookmarkProduct(product)

    override fun onProductIndexChanged(item: Product, list: List<Product>, index: Int) {
        // The tapped item is unused; the carousel opens on the whole list at index.
        startActivity(navigator.createProductCarouselIntent(requireContext(), list, index, args.eventId))
    }

    override fun onSectionClicked(section: ProductSection) {
        // Sections and categories reach the same products destination, keyed by category id and
        // titled by the section header or category name.
        findNavController().navigate(ExhibitorActions.productsAction(args.exhibitorId, section.categoryId, null, section.header, args.eventId))
    }

    override fun onCategoryClicked(item: ProductCategory) {
        findNavController().navigate(ExhibitorActions.productsAction(args.exhibitorId, item.id, null, item.name, args.eventId))
    }

    override fun onDraggingChanged(isDragging: Boolean) {}

    override fun onActionClicked() {}

    // The programme
    override fun onItemClicked(program: Program) {}

    override fun onProgramSelected(program: Program, programsAll: List<Program>, position: Int) {
        startActivity(navigator.createCarouselIntent(requireContext(), programsAll, position))
    }

    override fun onBookmarkToggled(program: Program) = viewModel.bookmarkProgram(program)

    override fun onSeeMoreClick(item: ProgramCard) {
        findNavController().navigate(ExhibitorActions.programAction(args.exhibitorId, args.eventId, item.programFormat))
    }

    override fun onPageScrolled() {}

    override fun onPageEdgeReached() {}

    // Members
    override fun onSeeAllClicked(people: PeopleCard) {
        // Only the action id of contactsAction is used; the destination gets its own bundle of
        // exhibitor and event ids, and the people card is not passed.
        findNavController().navigate(ExhibitorActions.contactsAction().actionId, ExhibitorMembersFragmentArgs(args.exhibitorId, args.eventId).toBundle())
    }

    override fun onPersonPositioned(person: Person, people: List<Person>, position: Int) {
        startActivity(navigator.createPeopleCarouselActivityIntent(requireContext(), people, position, args.eventId))
    }

    // Meetings
    override fun onAccept(meeting: BookedMeeting) = viewModel.bookMeeting(meeting)

    override fun onDecline(meeting: BookedMeeting) = viewModel.unbookMeeting(meeting)

    override fun onJoinCall(meeting: BookedMeeting) {}

    override fun onMoreClicked(meeting: BookedMeeting, position: Int) {}

    override fun onUserClicked(user: Person) = onPersonPositioned(user, listOf(user), 0)

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        startActivity(BravanoActivity.createIntentForExhibitor(requireContext(), exhibitor))
    }

    // Linked exhibitors
    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) = viewModel.bookmarkExhibitor(exhibitor)

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        startActivity(BravanoActivity.createIntentForBravano(requireContext(), allBravano, index))
    }

    /**
     * isFavorite is not read here or in onExhibitorFavoriteChange; both hand the exhibitor to
     * bookmarkExhibitor.
     */
    override fun onBookmarkToggled(item: Exhibitor, isFavorite: Boolean) = viewModel.bookmarkExhibitor(item)

    /**
     * A tap in the linked list acts like a swipe: BravanoActivity opens on the list at that
     * position.
     */
    override fun onItemClicked(item: Exhibitor, list: List<Exhibitor>, adapterPosition: Int) = onExhibitorSwiped(item, list, adapterPosition)

    override fun onSeeMoreClick() {
        findNavController().navigate(ExhibitorActions.linkedBravanoAction(args.exhibitorId, coloring.primaryColor, args.label))
    }

    companion object {
        fun newInstance(exhibitorId: String, eventId: String, name: String?, info: InfoSection?, isFirstShown: Boolean) =
            ExhibitorFragment().apply {
                // A null name becomes an empty label, the subtitle's fallback.
                arguments = ExhibitorFragmentArgs(exhibitorId, eventId, info, name ?: "", isFirstShown).toBundle()
            }
    }
}
